/*
 * Stand-in for the two-state button of the Easy Java Simulations library, written for this
 * project: runs one action in state "on" and the other in state "off".
 */
package org.colos.ejs.library.control;

import javax.swing.JButton;

public class TwoStateButton extends JButton {
  private String imageOn, imageOff;
  private boolean on = true;

  public TwoStateButton(Runnable actionOn, Runnable actionOff) {
    addActionListener(event -> (on ? actionOn : actionOff).run());
  }

  /** The image shown in state "on". */
  public void setImageOn(String path) {
    imageOn = path;
    showImage();
  }

  /** The image shown in state "off". */
  public void setImageOff(String path) {
    imageOff = path;
    showImage();
  }

  /** Sets the state; the image changes only when the state does. */
  public void setOn(boolean on) {
    if (this.on == on) return;
    this.on = on;
    showImage();
  }

  private void showImage() {
    String image = on ? imageOn : imageOff;
    if (image != null) ControlElement.setImage(this, image);
  }
}
