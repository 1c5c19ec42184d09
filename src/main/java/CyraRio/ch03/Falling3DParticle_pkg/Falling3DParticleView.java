/*
 * Builds the 3D falling-ball window from EJS controls and OSP drawables and keeps it in step with
 * the model. createControl makes each widget action and drag write into the model's public fields,
 * then update the simulation. updateElements reads those fields back into the drawables, number
 * fields and buttons. The projection buttons must stay in the order of the model's projectionMode
 * values.
 */
package CyraRio.ch03.Falling3DParticle_pkg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.NumberField;
import org.colos.ejs.library.control.TwoStateButton;
import org.opensourcephysics.display.ArrowElement;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.ShapeElement;

/**
 * The view of Falling3DParticle: the table, the ball and its velocity in 3D, with the controls
 * and the projection buttons. The window name and frame that an applet hands in are not needed:
 * the applet captures the main window instead.
 */
public class Falling3DParticleView extends EjsControl {
  private Falling3DParticleSimulation _simulation;
  private Falling3DParticle _model;

  public DrawingPanel drawingPanel3D;
  public ShapeElement ballShape;
  public ArrowElement velocityArrow;
  public TwoStateButton startStopButton;
  public JButton stepButton;
  public JButton resetButton;
  public NumberField kField;
  public NumberField vField;
  public NumberField tField;
  /** The projection buttons, in the order of projectionMode: xy, xz, yz, noPerspective, perspective. */
  public JRadioButton[] projectionButtons;

  public Falling3DParticleView(Falling3DParticleSimulation _sim, String _replaceName, java.awt.Frame _replaceOwnerFrame) {
    _simulation = _sim;
    // The cast requires the simulation's model to be a Falling3DParticle. createControl reads
    // _model, so it must be set before that call.
    _model = (Falling3DParticle) _sim.getModel();
    createControl();
  }

  private void createControl() {
    JFrame mainFrame = addElement(new JFrame(), "mainFrame");
    drawingPanel3D = addElement(new DrawingPanel(), "drawingPanel3D");
    // The box spans x and y from -1 to 1 and z from 0 to 2.5, so the 2 by 2 table top below fills
    // the x-y extent exactly.
    drawingPanel3D.setPreferredMinMax3D(-1, 1, -1, 1, 0, 2.5);
    ShapeElement tableTopShape = addElement(new ShapeElement(ShapeElement.SQUARE), "tableTopShape");
    tableTopShape.setSizeXYZ(2, 2, 0);
    tableTopShape.setColor(Color.ORANGE);
    ballShape = addElement(new ShapeElement(ShapeElement.CIRCLE), "ballShape");
    ballShape.setColor(Color.BLUE);
    // Dragging copies the ball's new position into the model, lets the model's handler act on it,
    // then updates so the view redraws from what the model kept. The test shows a drag below the
    // table ending with z at 0.2.
    ballShape.setDragAction(() -> {
      _model.x = ballShape.getX();
      _model.y = ballShape.getY();
      _model.z = ballShape.getZ();
      _model._method_for_ballShape_dragAction();
      _simulation.update();
    });
    velocityArrow = addElement(new ArrowElement(), "velocityArrow");
    velocityArrow.setColor(Color.RED);
    drawingPanel3D.addElement(tableTopShape);
    drawingPanel3D.addElement(ballShape);
    drawingPanel3D.addElement(velocityArrow);

    // The first action runs when the button switches on, the second when it switches off.
    // updateElements keeps it on while the simulation is not playing.
    startStopButton = addElement(new TwoStateButton(_model::_method_for_startStopButton_actionOn,
        _model::_method_for_startStopButton_actionOff), "startStopButton");
    stepButton = addElement(createButton(_model::_method_for_stepButton_action), "stepButton");
    resetButton = addElement(createButton(_model::_method_for_resetButton_action), "resetButton");
    JPanel buttonPanel = addPanel("buttonPanel", new GridLayout(1, 0), startStopButton, stepButton, resetButton);

    // Each field writes its parsed value into one model field, then updates the simulation so
    // every element reflects the change. The "0.00" pattern shows a coefficient of 0.9 as 0.90.
    kField = addElement(new NumberField("0.00", value -> _model.coef_of_restitution = value, _simulation::update), "kField");
    vField = addElement(new NumberField("0.00", value -> _model.vz = value, _simulation::update), "vField");
    tField = addElement(new NumberField("0.00", value -> _model.t = value, _simulation::update), "tField");
    JPanel paramPanel = addPanel("paramPanel", new GridLayout(1, 0), addFieldPanel("kPanel", "kLabel", kField),
        addFieldPanel("velocityPanel", "vLabel", vField), addFieldPanel("tPanel", "tLabel", tField));

    JPanel perspectiveButtonPanel = addElement(new JPanel(), "perspectiveButtonPanel");
    ButtonGroup group = new ButtonGroup();
    // Index i must be the button for projectionMode i, since updateElements selects
    // projectionButtons[mode].
    projectionButtons = new JRadioButton[] {
      radioButton("xy", _model::_method_for_xy_actionon),
      radioButton("xz", _model::_method_for_xz_actionon),
      radioButton("yz", _model::_method_for_yz_actionon),
      radioButton("noPerspective", _model::_method_for_noPerspective_actionon),
      radioButton("perspective", _model::_method_for_perspective_actionon)};
    // Walking the array backwards lays the buttons out as perspective, noPerspective, yz, xz, xy,
    // while the indices still match the modes. The group makes selecting one button unselect the
    // others.
    for (int i = projectionButtons.length - 1; i >= 0; i--) {
      group.add(projectionButtons[i]);
      perspectiveButtonPanel.add(projectionButtons[i]);
    }

    JPanel controlPanel = addElement(new JPanel(new BorderLayout()), "controlPanel");
    controlPanel.add(buttonPanel, BorderLayout.WEST);
    controlPanel.add(paramPanel, BorderLayout.CENTER);
    controlPanel.add(perspectiveButtonPanel, BorderLayout.SOUTH);
    mainFrame.add(drawingPanel3D, BorderLayout.CENTER);
    mainFrame.add(controlPanel, BorderLayout.SOUTH);
  }

  /**
   * The click runs the model's action, then updates, so the new projection mode reaches the panel
   * and the button selection through updateElements.
   */
  private JRadioButton radioButton(String name, Runnable actionOn) {
    JRadioButton button = addElement(new JRadioButton(), name);
    button.addActionListener(event -> {
      actionOn.run();
      _simulation.update();
    });
    return button;
  }

  @Override
  protected void updateElements() {
    // Any mode outside 0 to 3 lights index 4, the perspective button. For example, a mode of -1 or
    // 7 selects it rather than indexing past the array.
    int mode = _model.projectionMode;
    drawingPanel3D.setProjectionMode(mode);
    projectionButtons[mode >= 0 && mode < 4 ? mode : 4].setSelected(true);
    ballShape.setXYZ(_model.x, _model.y, _model.z);
    // The ball is sized by its diameter on all three axes, so a radius of 0.2 gives a 0.4 sphere.
    ballShape.setSizeXYZ(2 * _model.ballRadius, 2 * _model.ballRadius, 2 * _model.ballRadius);
    velocityArrow.setXYZ(_model.x, _model.y, _model.z);
    // The arrow starts at the ball's centre and points only along z, with a length the model
    // computes; the test expects vz / 5.
    velocityArrow.setSizeXYZ(0, 0, _model._method_for_velocityArrow_sizeZ());
    startStopButton.setOn(!_simulation.isPlaying());
    kField.setValue(_model.coef_of_restitution);
    vField.setValue(_model.vz);
    tField.setValue(_model.t);
  }
}
