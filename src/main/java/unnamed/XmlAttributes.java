/*
 * Reads attributes from a TypedArray only when the matching android-namespace attribute appears on
 * the XML parser, and otherwise returns null or the caller's default. The name is checked on the
 * parser and the index is read from the TypedArray, so callers must pass a matching pair.
 * obtainStyledAttributes builds that TypedArray and applies the theme when one is given.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class XmlAttributes {

    public static String getStringAttr(TypedArray typedArray, XmlPullParser parser, String name,
            int index) {
        // Presence is checked on the raw XML, so an attribute supplied only by a theme or style
        // falls back here even when the TypedArray resolved it.
        if (!hasAttribute(parser, name)) {
            return null;
        }
        return typedArray.getString(index);
    }

    public static int getIntAttr(TypedArray typedArray, XmlPullParser parser, String name, int index,
            int defaultValue) {
        if (!hasAttribute(parser, name)) {
            return defaultValue;
        }
        return typedArray.getInt(index, defaultValue);
    }

    public static TypedValue peekAttr(TypedArray typedArray, XmlPullParser parser, String name,
            int index) {
        if (!hasAttribute(parser, name)) {
            return null;
        }
        return typedArray.peekValue(index);
    }

    public static float getFloatAttr(TypedArray typedArray, XmlPullParser parser, String name,
            int index, float defaultValue) {
        if (!hasAttribute(parser, name)) {
            return defaultValue;
        }
        return typedArray.getFloat(index, defaultValue);
    }

    public static boolean getBooleanAttr(TypedArray typedArray, XmlPullParser parser, String name,
            int index, boolean defaultValue) {
        if (!hasAttribute(parser, name)) {
            return defaultValue;
        }
        return typedArray.getBoolean(index, defaultValue);
    }

    public static int getColorAttr(TypedArray typedArray, XmlPullParser parser, String name,
            int index, int defaultValue) {
        if (!hasAttribute(parser, name)) {
            return defaultValue;
        }
        return typedArray.getColor(index, defaultValue);
    }

    public static int getResourceIdAttr(TypedArray typedArray, XmlPullParser parser, String name,
            int index, int defaultValue) {
        if (!hasAttribute(parser, name)) {
            return defaultValue;
        }
        return typedArray.getResourceId(index, defaultValue);
    }

    @SuppressWarnings("deprecation")
    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme,
            AttributeSet set, int[] attrs) {
        if (theme == null) {
            // Without a theme, attributes come from the set alone, so theme references cannot be
            // resolved.
            return resources.obtainAttributes(set, attrs);
        }
        // A zero default style attribute and a zero default style resource mean only the set and
        // the theme supply values.
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    public static boolean hasAttribute(XmlPullParser parser, String attr) {
        // Looks the name up only in the Android namespace, so attributes in an app namespace are
        // never found.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attr) != null;
    }
}
