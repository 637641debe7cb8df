// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: work on the store's database.
package store;

public interface DbFunction {
    Object apply(Object db);
}
