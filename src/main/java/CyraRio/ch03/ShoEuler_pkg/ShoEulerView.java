/*
 * Builds two windows for the oscillator. The main one holds the mass, its draggable velocity
 * arrow, a force arrow with a label, the run buttons and the t and dt fields; the data window
 * plots x and vx against t. Every widget and drag writes into the model's public fields and then
 * updates the simulation. updateElements reads the fields back, asks the model once per refresh
 * for the force, and appends one point to each trail.
 */
package CyraRio.ch03.ShoEuler_pkg;

import java.awt.BorderLayout;
import java.awt.Color;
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
import org.opensourcephysics.display.TextElement;
import org.opensourcephysics.display.Trail;

/**
 * The view of ShoEuler: the oscillator with its controls, and the plot of x and vx against t.
 * The window name and frame that an applet hands in are not needed: the applet captures the
 * main window instead.
 */
public class ShoEulerView extends EjsControl {
  private ShoEulerSimulation _simulation;
  private ShoEuler _model;

  public ShapeElement massShape;
  public ArrowElement vArrow;
  public ArrowElement forceArrow;
  public TextElement forceText;
  public TwoStateButton startStopButton;
  public JButton stepButton;
  public JButton resetTimeButton;
  public JButton resetButton;
  public NumberField tField;
  public NumberField dtField;
  public Trail xTrail;
  public Trail vxTrail;

  public ShoEulerView(ShoEulerSimulation _sim, String _replaceName, java.awt.Frame _replaceOwnerFrame) {
    _simulation = _sim;
    _model = (ShoEuler) _sim.getModel();
    createControl();
  }

  private void createControl() {
    JFrame mainFrame = addElement(new JFrame(), "mainFrame");
    DrawingPanel shoPlottingPanel = addElement(new DrawingPanel(), "shoPlottingPanel");
    // x spans -6 to 6 and y spans -1 to 1, so the mass moves horizontally at height y0.
    shoPlottingPanel.setPreferredMinMax(-6, 6, -1, 1);
    forceArrow = addElement(new ArrowElement(), "forceArrow");
    forceArrow.setColor(Color.RED);
    vArrow = addElement(new ArrowElement(), "vArrow");
    vArrow.setColor(Color.GREEN.darker());
    // Dragging the arrow's tip sets vx and vy0 from its size before the model's handler runs and
    // the view is updated.
    vArrow.setDragAction(() -> {
      _model.vx = vArrow.getSizeX();
      _model.vy0 = vArrow.getSizeY();
      _model._method_for_vArrow_dragAction();
      _simulation.update();
    });
    massShape = addElement(new ShapeElement(ShapeElement.CIRCLE), "massShape");
    massShape.setSizeXY(0.6, 0.2);
    // Dragging the mass sets x and y0 from its new centre; the model's handler then decides what
    // is kept before the redraw.
    massShape.setDragAction(() -> {
      _model.x = massShape.getX();
      _model.y0 = massShape.getY();
      _model._method_for_massShape_dragAction();
      _simulation.update();
    });
    forceText = addElement(new TextElement(), "forceText");
    shoPlottingPanel.addElement(forceArrow);
    shoPlottingPanel.addElement(vArrow);
    shoPlottingPanel.addElement(massShape);
    shoPlottingPanel.addElement(forceText);

    startStopButton = addElement(new TwoStateButton(_model::_method_for_startStopButton_actionOn,
        _model::_method_for_startStopButton_actionOff), "startStopButton");
    stepButton = addElement(createButton(_model::_method_for_stepButton_action), "stepButton");
    // The update after resetTime lets the fields and trails show the reset state straight away.
    resetTimeButton = addElement(createButton(() -> {
      _model.resetTime();
      _simulation.update();
    }), "resetTimeButton");
    resetButton = addElement(createButton(_model::_method_for_resetButton_action), "resetButton");
    JPanel buttonPanel = addPanel("buttonPanel", new GridLayout(1, 0), startStopButton, stepButton, resetTimeButton, resetButton);

    // Typed values go straight into t and dt, then the update redraws. dt shows three decimals, so
    // 0.01 reads 0.010.
    tField = addElement(new NumberField("0.00", value -> _model.t = value, _simulation::update), "tField");
    dtField = addElement(new NumberField("0.000", value -> _model.dt = value, _simulation::update), "dtField");
    JPanel inputPanel = addPanel("inputPanel", new GridLayout(1, 0),
        addFieldPanel("tPanel", "tLabel", tField), addFieldPanel("dtPanel", "dtLabel", dtField));

    JPanel controlPanel = addElement(new JPanel(new BorderLayout()), "controlPanel");
    controlPanel.add(buttonPanel, BorderLayout.WEST);
    controlPanel.add(inputPanel, BorderLayout.CENTER);
    mainFrame.add(shoPlottingPanel, BorderLayout.CENTER);
    mainFrame.add(controlPanel, BorderLayout.SOUTH);

    JFrame dataFrame = addElement(new JFrame(), "dataFrame");
    DrawingPanel dataPlottingPanel = addElement(new DrawingPanel(), "dataPlottingPanel");
    dataPlottingPanel.setAutoscale(true);
    xTrail = addElement(new Trail(), "xTrail");
    xTrail.setColor(Color.BLUE);
    vxTrail = addElement(new Trail(), "vxTrail");
    vxTrail.setColor(Color.RED);
    dataPlottingPanel.addElement(xTrail);
    dataPlottingPanel.addElement(vxTrail);
    dataFrame.add(dataPlottingPanel, BorderLayout.CENTER);
  }

  @Override
  protected void updateElements() {
    // The force is read once so the arrow and its label use the same value.
    double forceX = _model._method_for_forceArrow_sizeX();
    massShape.setXY(_model.x, _model.y0);
    vArrow.setXY(_model.x, _model.y0);
    vArrow.setSizeXY(_model.vx, _model.vy0);
    forceArrow.setXY(_model.x, _model.y0);
    forceArrow.setSizeXY(forceX, 0);
    // The label sits at the arrow's tip, 0.2 above the axis: with x = 2 and a force of -2 it goes
    // to (0, y0 + 0.2).
    forceText.setXY(_model.x + forceX, _model.y0 + 0.2);
    startStopButton.setOn(!_simulation.isPlaying());
    tField.setValue(_model.t);
    dtField.setValue(_model.dt);
    // Both trails get a point on every refresh, even one with no step, so a t value can repeat in
    // the plot.
    xTrail.addPoint(_model.t, _model.x);
    vxTrail.addPoint(_model.t, _model.vx);
  }
}
