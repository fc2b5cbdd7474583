/*
 * Re-exports the generated KeyboardBaseView attribute array under this package.
 */
package app.keyboard.core.base;

import alrotra.flash.urdu.keyboard.R;

/**
 * Attribute arrays of res/values/attrs.xml.
 */
public class Styleable {

    public static final int[] KeyboardBaseView = R.styleable.KeyboardBaseView;
}
