/*
 * Resolves layout, view id and string resources by name at runtime through
 * Resources.getIdentifier, always searching the calling context's package. A name that does not
 * exist gives 0 rather than an exception, so callers must check for 0.
 */
package com.dorrivan.integrate.util;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package, so the SDK needs no R class of its own.
 */
public class ResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }
}
