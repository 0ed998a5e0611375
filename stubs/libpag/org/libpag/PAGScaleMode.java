// Stand-in for the PAG animation library (org.libpag.PAGScaleMode): how content fits the view.
package org.libpag;

public class PAGScaleMode {
    public static final int None = 0;
    public static final int Stretch = 1;
    public static final int LetterBox = 2;
    public static final int Zoom = 3;
}
