package load;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The text splash, shown when the splash image can't be read: the title above the version.
 */
public class k extends JPanel {
	
	public k(String title, String version) {
		
		super(new GridLayout(2, 1));
		
		add(new JLabel(title, SwingConstants.CENTER));
		add(new JLabel(version, SwingConstants.CENTER));
	}
}
