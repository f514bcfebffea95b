/*
 * Checks ReflectUtil against the nested Box class: static calls and constructors are reached by
 * Class or by class name, argument counts must match the parameter types, and defaults are used
 * when arguments do not fit or when a call by name returns null.
 */
package com.util.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ReflectUtilTest {

    /**
     * The field and the static methods are private, so the tests show that ReflectUtil reaches
     * non-public members.
     */
    public static class Box {
        private String text = "empty";

        public Box() {
        }

        public Box(String text) {
            this.text = text;
        }

        private static String echo(String value) {
            return value;
        }

        private static String nothing() {
            return null;
        }
    }

    /**
     * The binary name of the nested class, joined with a $, as Class.forName expects.
     */
    private static final String BOX = Box.class.getName();

    @Test
    public void argumentsPassOnlyWithEqualCountsOrNoTypes() throws Exception {
        Class<?>[] oneString = {String.class};
        assertEquals("hi", ReflectUtil.invokeStaticMethod(Box.class, "echo", oneString, new Object[]{"hi"}, "skipped"));
        // One parameter type but no argument: the call is skipped and the default comes back.
        assertEquals("skipped", ReflectUtil.invokeStaticMethod(Box.class, "echo", oneString, new Object[]{}, "skipped"));
        assertEquals("hi", ReflectUtil.invokeStaticMethod(BOX, "echo", "skipped", oneString, "hi"));
        // The name-based overload takes its arguments as varargs, and two values for one type also
        // give the default.
        assertEquals("skipped", ReflectUtil.invokeStaticMethod(BOX, "echo", "skipped", oneString, "hi", "extra"));
        assertEquals("boxed", ReflectUtil.getField(null, BOX, oneString, new Object[]{"boxed"}, "text", false, "def"));
        assertEquals("def", ReflectUtil.getField(null, BOX, oneString, new Object[]{}, "text", false, "def"));
        // Null types and arguments use the no-argument constructor, so the field keeps its initial
        // value.
        assertEquals("empty", ReflectUtil.getField(null, BOX, null, null, "text", false, "def"));
    }

    @Test
    public void aNullResultFallsBackToTheDefaultOnlyByClassName() throws Exception {
        assertEquals("def", ReflectUtil.invokeStaticMethod(BOX, "nothing", "def"));
        // Called by Class, a null result is returned as it is; only the by-name overload replaces
        // it with the default.
        assertNull(ReflectUtil.invokeStaticMethod(Box.class, "nothing", new Class[0], new Object[0], "def"));
    }

    @Test
    public void newInstanceFallsBackToTheNoArgumentConstructor() throws Exception {
        Class<?>[] oneString = {String.class};
        assertEquals("made", ((Box) ReflectUtil.newInstance(Box.class, oneString, new Object[]{"made"})).text);
        assertEquals("empty", ((Box) ReflectUtil.newInstance(Box.class, oneString, new Object[]{})).text);
        assertEquals("made", ((Box) ReflectUtil.newInstance(BOX, oneString, new Object[]{"made"})).text);
    }
}
