/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.DismissType (part of a guide-bubble
 * library that no registry here serves). Written from the app's one caller (MainViewModel), so it
 * holds only the value that caller uses.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

/** What dismisses a GuideView. */
public enum DismissType {
    /** A touch anywhere on the screen dismisses the guide. */
    anywhere
}
