// Stand-in for the PAG animation library (org.libpag.PAGText): text put into a text layer.
package org.libpag;

public class PAGText {
    public String text = "";
    public float fontSize;
    public int fillColor;
    public int justification;
    public boolean fauxBold;
}
