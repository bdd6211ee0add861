// Stand-in for androidx.compose.runtime.internal.composableLambdaInstance: a P.a_2 over the block.
package androidx.compose.runtime.internal

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): P.a_2 = P.a_2(key, block, tracked)
