package load;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * The splash image: paints the image read from a URL, at the image's size.
 */
public class y extends JPanel {
	
	private BufferedImage image = null;
	
	public y(URL u) throws IOException {
		
		image = ImageIO.read(u);
		
		if (image == null) {
			throw new IOException("unable to read image: " + u);
		}
		
		setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
	}
	
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image, 0, 0, this);
	}
}
