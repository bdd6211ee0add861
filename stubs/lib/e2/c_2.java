// Stand-in for the remembered CoroutineScope (rememberCoroutineScope) under its minified name.
package e2;

public interface c_2 extends kotlinx.coroutines.CoroutineScope {
}
