/*
 * Stand-in for the RazorSQL application, which is not part of this project: the class that
 * the development start hands over to. It only opens the main window, naming the look and feel.
 */
package app;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class Application {
	
	public Application() {
		
		JFrame frame = new JFrame("RazorSQL");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new JLabel("Look and feel: " + UIManager.getLookAndFeel().getName(), SwingConstants.CENTER));
		frame.setSize(640, 400);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
