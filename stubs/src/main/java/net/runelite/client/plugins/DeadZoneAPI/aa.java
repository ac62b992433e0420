// Stand-in for the API plugin that the Nightmare Zone plugin depends on: a small working replacement, not the plugin itself.
// The licence check: its call site refuses every call. It reads nothing from the seed and holds no key.
package net.runelite.client.plugins.DeadZoneAPI;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public class aa {
    public static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type) throws ReflectiveOperationException {
        return new ConstantCallSite(MethodHandles.lookup().findStatic(aa.class, "b", type));
    }

    private static boolean b(DeadZoneAPI api, long seed) {
        return false;
    }
}
