// Stand-in for the weaving of Fabric Loader and Mixin.
package weave;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Injector {
    public static <T extends CallbackInfo> T head(Object target, T ci, Object... args) {
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = ci;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Inject inject = m.getAnnotation(Inject.class);
                if (inject != null && Arrays.asList(inject.method()).contains(ci.getId())) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target, all);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return ci;
    }
}
