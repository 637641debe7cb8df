// Stand-in for Firebase's event transport (used by app.compat.TaskDispatcher), which is not part of this build: makes a component's instance.
package factory;

import core.Container;

public interface InstanceFactory {
    Object create(Container container);
}
