package load;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The launcher's class loader: searches the URLs it is given, after the class loader
 * that loaded the launcher.
 */
public class d extends URLClassLoader {
	
	public d() {
		super(new URL[0], d.class.getClassLoader());
	}
	
	
	public void da(URL u) {
		addURL(u);
	}
	
	
	public void addSearchURL(URL u) {
		da(u);
	}
	
	
	public Class tx(String name) throws ClassNotFoundException {
		return loadClass(name);
	}
}
