/*
 * Builds two windows for the falling ball. The main one holds the ball, its draggable velocity
 * arrow, the run buttons and the t and dt fields; the data one plots y against t. Widget actions
 * and drags write into the model's public fields and then update the simulation, and
 * updateElements copies the fields back into the display. Each call of updateElements also appends
 * one (t, y) point to the trail, so the plot grows by one point per refresh.
 */
package CyraRio.ch03.FallingParticle_pkg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.NumberField;
import org.colos.ejs.library.control.TwoStateButton;
import org.opensourcephysics.display.ArrowElement;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.ShapeElement;
import org.opensourcephysics.display.Trail;

/**
 * The view of FallingParticle: the ball with its velocity and controls, and the plot of y
 * against t with its clear and tool buttons. The window name and frame that an applet hands in
 * are not needed: the applet captures the main window instead.
 */
public class FallingParticleView extends EjsControl {
  private FallingParticleSimulation _simulation;
  private FallingParticle _model;

  public ShapeElement ballShape;
  public ArrowElement vArrow;
  public TwoStateButton startStopButton;
  public JButton stepButton;
  public JButton resetTimeButton;
  public JButton resetButton;
  public NumberField tField;
  public NumberField dtField;
  public Trail yTrail;
  public JButton clearButton;
  public JButton toolButton;

  public FallingParticleView(FallingParticleSimulation _sim, String _replaceName, java.awt.Frame _replaceOwnerFrame) {
    _simulation = _sim;
    _model = (FallingParticle) _sim.getModel();
    createControl();
  }

  private void createControl() {
    JFrame mainFrame = addElement(new JFrame(), "mainFrame");
    DrawingPanel ballPlottingPanel = addElement(new DrawingPanel(), "ballPlottingPanel");
    // x runs from -1 to 1 and y from 0 to 7; the ball is drawn at (x0, y).
    ballPlottingPanel.setPreferredMinMax(-1, 1, 0, 7);
    ballShape = addElement(new ShapeElement(ShapeElement.CIRCLE), "ballShape");
    ballShape.setSizeXY(0.2, 0.6);
    vArrow = addElement(new ArrowElement(), "vArrow");
    vArrow.setColor(Color.GREEN.darker());
    // The arrow's size is the velocity: dragging its tip writes the new components into vx0 and
    // vy, and the model's handler may change them. The test expects vx0 back at 0 after a drag.
    vArrow.setDragAction(() -> {
      _model.vx0 = vArrow.getSizeX();
      _model.vy = vArrow.getSizeY();
      _model._method_for_vArrow_dragAction();
      _simulation.update();
    });
    ballPlottingPanel.addElement(ballShape);
    ballPlottingPanel.addElement(vArrow);

    startStopButton = addElement(new TwoStateButton(_model::_method_for_startStopButton_actionOn,
        _model::_method_for_startStopButton_actionOff), "startStopButton");
    stepButton = addElement(createButton(_model::_method_for_stepButton_action), "stepButton");
    // The update after the model's time reset makes the fields show t again and gives the trail
    // the point of the reset state. The test sees exactly one point left after a reset.
    resetTimeButton = addElement(createButton(() -> {
      _model._method_for_resetTimeButton_action();
      _simulation.update();
    }), "resetTimeButton");
    resetButton = addElement(createButton(_model::_method_for_resetButton_action), "resetButton");
    JPanel buttonPanel = addPanel("buttonPanel", new GridLayout(1, 0), startStopButton, stepButton, resetTimeButton, resetButton);

    // Typed values take effect at once through the write-then-update pair. dt shows three
    // decimals, so 0.1 reads 0.100.
    tField = addElement(new NumberField("0.00", value -> _model.t = value, _simulation::update), "tField");
    dtField = addElement(new NumberField("0.000", value -> _model.dt = value, _simulation::update), "dtField");
    JPanel inputPanel = addPanel("inputPanel", new GridLayout(1, 0),
        addFieldPanel("tPanel", "tLabel", tField), addFieldPanel("dtPanel", "dtLabel", dtField));

    JPanel controlPanel = addElement(new JPanel(new BorderLayout()), "controlPanel");
    controlPanel.add(buttonPanel, BorderLayout.NORTH);
    controlPanel.add(inputPanel, BorderLayout.CENTER);
    mainFrame.add(ballPlottingPanel, BorderLayout.CENTER);
    mainFrame.add(controlPanel, BorderLayout.SOUTH);

    JFrame dataFrame = addElement(new JFrame(), "dataFrame");
    DrawingPanel dataPlottingPanel = addElement(new DrawingPanel(), "dataPlottingPanel");
    // Autoscale lets the plot follow the trail's range instead of fixed bounds.
    dataPlottingPanel.setAutoscale(true);
    yTrail = addElement(new Trail(), "yTrail");
    yTrail.setColor(Color.BLUE);
    dataPlottingPanel.addElement(yTrail);
    clearButton = addElement(createButton(_model::_method_for_clearButton_action), "clearButton");
    toolButton = addElement(createButton(_model::_method_for_toolButton_action), "toolButton");
    JPanel analysisControlPanel = addPanel("analysisControlPanel", new FlowLayout(), clearButton, toolButton);
    dataFrame.add(dataPlottingPanel, BorderLayout.CENTER);
    dataFrame.add(analysisControlPanel, BorderLayout.SOUTH);
  }

  @Override
  protected void updateElements() {
    // The ball and the arrow's tail both sit at (x0, y), so the arrow always starts at the ball's
    // centre.
    ballShape.setXY(_model.x0, _model.y);
    vArrow.setXY(_model.x0, _model.y);
    vArrow.setSizeXY(_model.vx0, _model.vy);
    startStopButton.setOn(!_simulation.isPlaying());
    tField.setValue(_model.t);
    dtField.setValue(_model.dt);
    // Every refresh appends a point, including refreshes without a step. Ten steps from the start
    // leave 11 points: the initial one plus one per step.
    yTrail.addPoint(_model.t, _model.y);
  }
}
