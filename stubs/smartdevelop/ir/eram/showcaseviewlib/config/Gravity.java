/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.Gravity (part of a guide-bubble library
 * that no registry here serves). Written from the app's one caller (MainViewModel), so it holds
 * only the value that caller uses.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

/** Where a GuideView puts its bubble beside the target view. */
public enum Gravity {
    /**
     * Below the target when the target's centre lies in the upper half of the screen, above it
     * otherwise.
     */
    auto
}
