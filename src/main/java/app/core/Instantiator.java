package app.core;

import java.lang.reflect.Constructor;

/** Creates an object through its no-argument constructor, or the one taking the given argument. */
public class Instantiator {
    public static Object create(Class<?> cls, Object arg) throws Exception {
        // The parameter type must be arg's runtime class exactly; a constructor declared with a
        // supertype is not found.
        Constructor<?> constructor = arg == null ? cls.getDeclaredConstructor() : cls.getDeclaredConstructor(arg.getClass());
        constructor.setAccessible(true);
        return arg == null ? constructor.newInstance() : constructor.newInstance(arg);
    }
}
