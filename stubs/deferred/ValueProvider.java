// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: a value that becomes available later.
package deferred;

public interface ValueProvider {
}
