/*
 * Stand-in for the full data tool of the Open Source Physics library, written for this project:
 * a window with a table of the trails' points.
 */
package org.opensourcephysics.tools;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.opensourcephysics.display.Trail;

public class ToolForDataFull extends ToolForData {
  /** Opens a table with two columns a trail (its xLabel and yLabel) and one row a point. */
  @Override
  public void showDataTool(Trail... trails) {
    List<String> columns = new ArrayList<String>(), titles = new ArrayList<String>();
    List<List<double[]>> points = new ArrayList<List<double[]>>();
    int rows = 0;
    for (Trail trail : trails) {
      columns.add(trail.getXLabel());
      columns.add(trail.getYLabel());
      if (trail.getMenuName() != null && !trail.getMenuName().isEmpty()) titles.add(trail.getMenuName());
      List<double[]> trailPoints = trail.getPoints();
      points.add(trailPoints);
      rows = Math.max(rows, trailPoints.size());
    }
    Object[][] cells = new Object[rows][columns.size()];
    for (int j = 0; j < points.size(); j++) {
      for (int i = 0; i < points.get(j).size(); i++) {
        cells[i][2 * j] = points.get(j).get(i)[0];
        cells[i][2 * j + 1] = points.get(j).get(i)[1];
      }
    }
    JFrame frame = new JFrame(titles.isEmpty() ? "Data" : String.join(", ", titles));
    frame.add(new JScrollPane(new JTable(cells, columns.toArray())));
    frame.setSize(150 * columns.size(), 400);
    frame.setVisible(true);
  }
}
