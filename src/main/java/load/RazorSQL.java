package load;

import com.jgoodies.looks.Options;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.theme.SkyBluer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class RazorSQL {
	
	public static String fullVersion = "5_0_1";
	public static URL resourceURL = null;
	public static PrintWriter launchLog = null;	
	public static decz decoder = null;
	public static String userName = null;
    
	public static void print(String s) {
		
		System.out.println(System.currentTimeMillis() + ": " + s);		
	}
	
	
    public static void main (String[] args) {

    	JFrame screenWindow = null;

    	String libraryPath = null;
    	
    	String javaVersion = null;
    	String javaVendor = null;
    	
    	boolean isDev = false;
    	
    	boolean isUnsupportedVendor = false;
    	
    	try {
        	
        	print("launching RazorSQL . . .");
        	
        	try {
            	userName = System.getProperty("user.name");
            	print("userName: " + userName);
        	} catch (Exception ue) {
        	} catch (Error ue) {
        	}
        	
        	System.getProperty("path.separator");
        	libraryPath = System.getProperty("java.library.path");
        	
        	javaVersion = System.getProperty("java.version");        	
        	javaVendor = System.getProperty("java.vm.vendor");
        	
        	try {
	        	if (javaVendor != null) {
	        		
	        		String vendorLower = javaVendor.toLowerCase();
	        		
	        		if (vendorLower.indexOf("apple") < 0 && vendorLower.indexOf("sun") < 0 && vendorLower.indexOf("oracle") < 0) {
	        			
	        			isUnsupportedVendor = true;
	        			
	        			print("");
	        			print("*******************");
	        			print("");
	        			print("WARNING: Unsupported Java Version Found: " + javaVendor);
	        			print("Please use an Oracle, Sun, or Apple version of Java.");
	        			print("");
	        			print("*******************");
	        		}
	        	}        		
        	} catch (Exception e) {
        	}
        	
        	print("libraryPath: " + libraryPath);
        	
        	print("javaVersion: " + javaVersion);
        	print("javaVendor: " + javaVendor);

        	RazorSQL launcher = new RazorSQL();
        	
        	String devStr = System.getProperty("razorsql.dev");
        	
        	if (devStr != null && devStr.equals("true")) {

            	isDev = true;
            	
            	resourceURL = getBaseURL(launcher, "runsql.sh", "data/databases.txt", "/load/");
        	} else {            	
            	resourceURL = getBaseURL(launcher, "razorsql.jar", "data/base.ssql", "/load/");
        	}
        	
        	if (resourceURL == null) {
        		
        		// Show the vendor warning for an unsupported Java vendor, otherwise the library path message

            	if (isUnsupportedVendor) {        			
            		showMessageDialog("WARNING: Unsupported Java vendor found: " + javaVendor + "\n\nPlease use a Sun or Apple version of Java.\n\n");      
            		
            		System.exit(0);        			
            	} else {
        			
        			showMessageDialog("RazorSQL was unable to launch.\nThe java.library.path property may not be complete.\nThis could be caused by directories in the Java extensions folder.\nPlease remove these directories and try again.");        		
            		System.exit(0);
            	}
        	}    		        	

        	String bp = "";
        	
        	if (resourceURL != null) {
        		bp = resourceURL.toString();
        	}
        	
        	print("resource directory: " + bp);
    		    		
    		String userHome = getUserHome();
    		
    		print("user.home: " + userHome);
    		
    		String rsqlDirectoryName = userHome + File.separator +  getAppName("RazorSQL"); 
    		
        	File f = new File(rsqlDirectoryName);
    		
        	print("RazorSQL Scratch Directory: " + f);
    		        		
    		if (!f.exists()) {
    			
    			boolean rsqlDirCreated = false;
    			
    			print("RazorSQL Scratch Directory does not exist");
    			
    			try {
            		boolean r = f.mkdir();
            		
            		print("make RazorSQL dir = " + r);
            		
            		if (f.exists()) {            			
            			print("scratch directory now exists");
            			rsqlDirCreated = true;
            		}
    			} catch (Exception e) {
    				print("Unable to create RazorSQL settings dir: " + e.getMessage());
    			}
    			
    			if (!rsqlDirCreated) {    			
        			f = new File(userHome);
        			print("setting razorsql write directory to: " + f);    				
    			}    			
    		} else {
    			print("RazorSQL Scratch Directory exists");
    		}
    		
    		try {
    			
    			print("checking for sub directories");
    			
    			String logsDirectory = rsqlDirectoryName + "/logs";
    			String dataDirectory = rsqlDirectoryName + "/data"; 
    			    			    			
            	File logsDir = new File(logsDirectory);
            	
            	if (!logsDir.exists()) {
            		
            		print("creating logs dir");
            		
                	boolean r = logsDir.mkdir();
                	print("make logs dir = " + r);
            	}    		
	        	File dataDir = new File(dataDirectory);
	        	
	        	if (!dataDir.exists()) {
	        		
	        		print("creating data dir");
	        		
	            	boolean r = dataDir.mkdir();
	            	print("make data dir = " + r);    		        	
	        	}
    		} catch (Exception sde) {    			
    			print("An error occurred creating directories: " + sde.toString());    			
    		}
    		
    		String path = f.toString() + File.separator + "razorsql_launch_log.txt";
    		print("razorsql launch log: " + path);
        	File logFile = new File(path);        	
        	print("launch log file = " + logFile);
        	
    		try {
            	launchLog = new PrintWriter(new FileWriter(logFile));        		
    		} catch (Exception e) {
    			print("unable to create writer for launch log.  error = " + e.getMessage());
    		} catch (Error e) {
    			print("unable to create writer for launch log.  error = " + e.getMessage());
    		}    		
    		        	
        	log("RazorSQL is launching . . .");    		        	
        	log("user.home: " + userHome);
        	log("resource directory: " + bp);
        	log("scratch directory: " + f);
        	
        	log("library path: " + libraryPath);
        	
        	log("java version: " + javaVersion);
        	
        	String path0 = bp + "data/run.ssql";
        	String path1 = bp + "razorsql.jar";
        	
        	URL url0 = new URL(path0);
        	URL url1 = new URL(path1);        	
        	
        	log("path0: " + url0);
        	log("path1: " + url1);
        	print("path0: " + url0);
        	print("path1: " + url1);
        	
    		String fromApp = System.getProperty("from_application");    		
    		if (fromApp != null && fromApp.equalsIgnoreCase("true")) {    			
    			
    			String useMenubarOverride = System.getProperty("apple.laf.useScreenMenuBar");
    			
				if (useMenubarOverride != null && useMenubarOverride.equalsIgnoreCase("false")) {					
					log("apple.laf.useScreenMenuBar override: setting to false");					
					System.setProperty("apple.laf.useScreenMenuBar", "false");					
				} else {					
					System.setProperty("apple.laf.useScreenMenuBar", "true");
				}    			    			
    		} else { 			
    			System.setProperty("apple.laf.useScreenMenuBar", "true");
    		}    		
    		
    		boolean showLaunchImage = true;
    		    		
    		try {    		    			
    			String windowsExeStr = System.getProperty("windowsexe");
    			
    	        if (windowsExeStr != null && windowsExeStr.equals("true")) {
    	        	showLaunchImage = false;
    	        }    			
    		} catch (Exception e) {    			
    		}    		
    		
    		// Command line runs skip the splash image
    		boolean runArgs = shouldRunArgs(args);
    		print("runArgs: " + runArgs);
    		    		
    		if (runArgs) {
    			showLaunchImage = false;
    		}
    		
    		decoder = new decz();    	     		
    		
            if (showLaunchImage) {
            	
                try {
            		
                	URL imgURL = getBaseResource(resourceURL, "/icons/razorsql_plain24.gif");
                	
                	print("image location: " + imgURL);
                	log("image location: " + imgURL);
	                	
                	String title = decode("UmF6b3JTUUw=");

            		try {

                    	URL imgRazorSQLURL = getBaseResource(resourceURL, "/icons/razorsql.png");

                    	print("screen image location: " + imgRazorSQLURL);    	        		
                    	log("screen image location: " + imgRazorSQLURL);
                    	
                		y p = new y(imgRazorSQLURL);

	            	    screenWindow = new JFrame("RazorSQL");

	            	    screenWindow.getContentPane().add(p);		                    
	                    
	            	    screenWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	            	    screenWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	            	    
	            	    JFrame.setDefaultLookAndFeelDecorated(false);
	                    screenWindow.setUndecorated(true);	    	    
	                    screenWindow.setLocationRelativeTo(null);

			    	    // Window icons, set through reflection when setIconImages is available
	        	    	ImageIcon icon = new ImageIcon(imgURL);    	    	
	    	    	    try {    	    		
	    	    	    	
	    	    	    	print("setting icon images");
	    	    	    	
	        	    		ImageIcon plain_icon24 = new ImageIcon(getBaseResource(resourceURL, "/icons/razorsql_plain24.png"));		                    
	        	    		ImageIcon icon32 = new ImageIcon(getBaseResource(resourceURL, "/icons/razorsql32.png"));		                    
	        	    		ImageIcon icon48 = new ImageIcon(getBaseResource(resourceURL, "/icons/razorsql48.png"));		                    
	        	    		ImageIcon icon64 = new ImageIcon(getBaseResource(resourceURL, "/icons/razorsql64.png"));		                    
	    	        	    
	    	        	    List icons = new ArrayList();
    	    	    		
    	    	    		icons.add(plain_icon24.getImage());
		                	icons.add(icon32.getImage());
		                	icons.add(icon48.getImage());
		                	icons.add(icon64.getImage());
		                	
    	    	    	    Class[] paramSigs = new Class[] {screenWindow.getClass()};
    	    	    	    Method m[] = screenWindow.getClass().getMethods();
    	    	    	    
    	    	    	    for (int k = 0; k < m.length; k++) {
    	    	    	    	    	    	    	
    	    	    	    	if (m[k].getName().equals("setIconImages")) {
    	    	    	    			    	    	    		
    	    	    	    		Object[] argsParamsIcons = new Object[]{icons};
    	    	    	    		
    	    	    	    		print("executing set icon images");
    	    	    	    		
    	    	    	    		m[k].invoke(screenWindow, argsParamsIcons);    	    	    	    		
    	    	    	    	}
    	    	    	    }	                    
	                    } catch (Exception e) {	                    	
	                    	print(e.toString());
	                    	screenWindow.setIconImage(icon.getImage());
	                    } catch (Error e) {	                    	
	                    	print(e.toString());
	                    	screenWindow.setIconImage(icon.getImage());
	                    }
	                    
	    	    	    screenWindow.pack();
	    	    	    
	    	    	    Point pt = screenWindow.getLocation();
	    	    	    
	    	    	    int xLoc = (int) pt.getX();
	    	    	    int yLoc = (int) pt.getY();

	    	    	    xLoc = xLoc - 187;
	    	    	    yLoc = yLoc - 89;
	    	    	    screenWindow.setLocation(new Point(xLoc, yLoc));    	    	    			
	                    
	            	    screenWindow.setVisible(true);
	            	    
	            	    print("screen visible");		
                	    
            		} catch (Exception ex) {	            		
            			ex.printStackTrace();
            			
		                String version = decode("Q29weXJpZ2h0IDIwMDQtMjAxMyBSaWNoYXJkc29uIFNvZnR3YXJlLCBMTEM=");
		
		                JFrame sp = new JFrame(title);
		                screenWindow = sp;
		                k p = new k(title, version);
		                sp.setContentPane(p);		                    
		                    
		                sp.setSize(375, 180);    	            	    
		                sp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));    	    	    
		                sp.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);    	    	    
		                    
		                JFrame.setDefaultLookAndFeelDecorated(false);
		                sp.setUndecorated(true);
		                sp.setLocationRelativeTo(null);
		                    
		                ImageIcon icon = new ImageIcon(imgURL);
		                sp.setIconImage(icon.getImage());    	    
		                sp.setVisible(true);		            	
            		} catch (Error ex) {	            		
            			ex.printStackTrace();
            		}    	        		    	            	
                } catch (Exception e) {	                	
                    print("Unable to show launch screen: " + e.getMessage());
                    log("Unable to show launch screen: " + e.getMessage());	                	
                } catch (Error e) {	                	
                	print("Unable to show launch screen: " + e.getMessage());
                	log("Unable to show launch screen: " + e.getMessage());	                	
                }
            }
    		      		
    		if (isDev) {
    			
    			try {
    				
        			if (runArgs) {        				
				    	runCommand(args, isDev, resourceURL);
				    	
				    	return;
        			}
        			
					if (!isMac()) {
						
						PlasticLookAndFeel.setPlasticTheme(new SkyBluer());
						
						UIManager.put("Application.useSystemFontSettings",Boolean.TRUE);
						
						Options.setDefaultIconSize(new Dimension(18, 18));
						Options.setPopupDropShadowEnabled(true);
						
						String lafClass = "com.jgoodies.looks.plastic.PlasticXPLookAndFeel";
						
						try {						
							UIManager.setLookAndFeel(lafClass);
						} catch (Exception ee) {
							print("can't set look and feel: " + ee.getMessage());
						}
						
						Color c = UIManager.getColor("TabbedPane.selected");
						print("c: " + c);
												
						UIManager.put("TabbedPane.unselected", c);
						UIManager.put("TabbedPane.selected", new Color(195, 212, 232));
						UIManager.put("TabbedPane.selectHighlight", new Color(195, 212, 232));
						UIManager.put("Viewport.background", new ColorUIResource(Color.WHITE));
					}					
							
					String classLoader = System.getProperty("razorsql.class.loader");
					
					Class c = launcher.getClass().getClassLoader().loadClass(classLoader);
					
					Object o = c.newInstance();
					
					Class[] paramSigs = new Class[] {URL.class};
						
					Object argsParams = resourceURL;
					
					Method addSearchUrl = c.getMethod("addSearchURL", paramSigs);
					addSearchUrl.invoke(o, new Object[]{argsParams});
		
					String loadClass = System.getProperty("razorsql.load.class");					
					
					paramSigs = new Class[] {String.class};
					Method loadClassMethod = c.getMethod("loadClass", paramSigs);						
					Class loadClazz = (Class) loadClassMethod.invoke(o, new Object[]{loadClass});
					loadClazz.newInstance();    				
    				
    			} catch (Exception e) {    				
    				e.printStackTrace();    				
    			} catch (Error ex) {    				
    				ex.printStackTrace();    				
    			}
    		} else {
    				
    			if (runArgs) {
    				
    				runCommand(args, isDev, resourceURL, url0, url1);
    				
    				return;
    			}
    			
		    	d dcl = new d();    	
		    	dcl.da(url0);    	
		    	dcl.da(url1);				    	
		    	
		    	print("Attempting to load . . .");	    			

		    	log("Attempting to load . . .");

		    	boolean loadFailed = false;
    			
		    	try {
			    	Class c = dcl.tx(decode("bG9hZC5j"));
			    	Class[] argsInstance = new Class[] {URL.class, String[].class};    	    	
			    	Object[] paramInstance = new Object[] {resourceURL, args};    	
			    	Constructor cons = c.getConstructor(argsInstance);
			    	cons.newInstance(paramInstance);
		    	} catch (Exception e) {
		    		
		    		loadFailed = true;
		    			    		
		    		e.printStackTrace();    			
		    		log(e.getMessage());    		
		    	} catch (Error err) {
		    		
		    		loadFailed = true;
		    		
		    		err.printStackTrace();    			
		    		log(err.getMessage());    		
		    	}
		    	
		    	if (loadFailed) {	    		
		    		// Try loading one more time after a short pause
		    		
		    		try {
		    			Thread.sleep(100);	    			
		    		} catch (Exception e1) {	    			
		    		} catch (Error e1) {	    			
		    		}
		    		
			    	Class c = dcl.tx(decode("bG9hZC5j"));
			    	Class[] argsInstance = new Class[] {URL.class, String[].class};    	    	
			    	Object[] paramInstance = new Object[] {resourceURL, args};    	
			    	Constructor cons = c.getConstructor(argsInstance);
			    	cons.newInstance(paramInstance);    				    			
		    	}    			
    		}    		
    		
        	if (screenWindow != null) {
        		screenWindow.dispose();
        	}
        	
        } catch (Exception e) {
        	
            e.printStackTrace();            
            log(e.getMessage());
            
            close(launchLog);
            
            showMessageDialog("RazorSQL was unable to launch.\nThe error message is the following:\n" + e.getMessage());        	
            System.exit(0);            
        } catch (Error e) {
        	
            e.printStackTrace();            
            log(e.getMessage());
            
            close(launchLog);
            
            showMessageDialog("RazorSQL was unable to launch.\nThe error message is the following:\n" + e.getMessage());        	
            System.exit(0);
        }     	    	
    }

    
    public static boolean shouldRunArgs(String[] args) {

    	if (args != null && args.length > 4) {
    			
    		String arg0 = args[0];
    			
    		if (arg0 != null && arg0.equalsIgnoreCase("-export")) {    			
    			return true;        		
    		} else if (arg0 != null && arg0.equalsIgnoreCase("-import")) {    			
    			return true;        		
    		} else if (arg0 != null && arg0.equalsIgnoreCase("-backup")) {        			
    			return true;        		
    		} else if (arg0 != null && arg0.equalsIgnoreCase("-execute")) {        			
    			return true;        		
    		} else if (arg0 != null && arg0.equalsIgnoreCase("-backuptable")) {    			
    			return true;        		
    		} else if (arg0 != null && arg0.equalsIgnoreCase("-compare")) {     			
    			return true;        		
    		}
        }
    		
   		if (args != null && args.length > 0) {
    		
    		String arg0 = args[0];
    		
    		if (arg0 != null && arg0.equalsIgnoreCase("-version")) {    			
    			return true;        		    			
    		}
    	}
    	
    	return false;
    }

    
    public static void runCommand(String[] args, boolean isDev, URL resourceURL) {
    	
    	runCommand(args, isDev, resourceURL, null, null);
    }
    
    
    public static void runCommand(String[] args, boolean isDev, URL resourceURL, URL url0, URL url1) {
    	
    	try {
    		
    		if (args != null) {
                
            	for (int i=0; i<args.length; i++) {
                	
            		String s = args[i];
                	
            		print("args[" + i + "]: " + s);
            	}
    		}

    		if (args != null && args.length > 0) {
    			
    			String cmd = args[0];
    			
    			print("Command: " + cmd);
    			
        		if (cmd != null && 
        			(cmd.equalsIgnoreCase("-export") || cmd.equalsIgnoreCase("-version") || cmd.equalsIgnoreCase("-import") || 
        			 cmd.equalsIgnoreCase("-backup") || cmd.equalsIgnoreCase("-execute") || cmd.equalsIgnoreCase("-backuptable") || 
        			 cmd.equalsIgnoreCase("-compare"))) {
        			
            		try {
                		
                		print("Running " + cmd);
                		
                    	if (isDev) {
								
                        	RazorSQL launcher = new RazorSQL();
                    		
                    		String classLoader = System.getProperty("razorsql.class.loader");
                    		
                    		print("classLoader: " + classLoader);
                        	
                    		Class c = launcher.getClass().getClassLoader().loadClass(classLoader);
                    		Object o = c.newInstance();
                            Class[] paramSigs = new Class[] {URL.class};
                            
                            Object argsParams = resourceURL;
                            Method addSearchUrl = c.getMethod("addSearchURL", paramSigs);
                            addSearchUrl.invoke(o, new Object[]{argsParams});
                            
                            String loadClassClassName = argumentProcessorClass();
                            
    						paramSigs = new Class[] {String.class};
    						Method loadClassMethod = c.getMethod("loadClass", paramSigs);						
    						Class loadClazz = (Class) loadClassMethod.invoke(o, new Object[]{loadClassClassName});
    						paramSigs = new Class[] {String[].class};
    						Constructor cons = loadClazz.getConstructor(paramSigs);						
                            Object[] paramInstance = new Object[] {args};                        
                            cons.newInstance(paramInstance);
                    	}    				
                    	else {                    		
        			    	d dcl = new d();    	
        			    	
        			    	dcl.da(url0);    	
        			    	dcl.da(url1);				    	
        			    	
        					print("Attempting to load . . .");	    			
        			    
        			    	log("Attempting to load . . .");
        			    	
        					Class c = dcl.tx(decode("bG9hZC5j"));
        					
        				    Class[] paramSigs = new Class[] {URL.class, String[].class, Boolean.class};    	    	
        				    Object[] paramInstance = new Object[] {resourceURL, args, Boolean.FALSE};    			
        				    Constructor cons = c.getConstructor(paramSigs);    	
        				    cons.newInstance(paramInstance);
                    	}    				    				    			        			    		
            		} catch (Exception ex) {    				
            			ex.printStackTrace();    				
            		} catch (Error ex) {    				
            			ex.printStackTrace();    				
            		}    				
        			
        		}        	
    		}				    		
    	} catch (Exception e) {	    		
    		e.printStackTrace();
    	} catch (Error err) {	    		
    		err.printStackTrace();
    	}    	
    }
    
   
    public static URL getBaseResource(URL url, String file) throws Exception {
    	
    	String urlStr = url.toString();
    	
    	if (file.startsWith("/") && urlStr.endsWith("/")) {    		
    		file = file.substring(1, file.length());    		
    	}
    	
    	String testString = urlStr + file;
    	
    	URL testUrl = new URL(testString);
    	
    	return testUrl;
    }
    
    
    public static URL getBaseURL(Object o, String file1, String file2, String location) {
    	
    	URL result = null;
    	
    	print("");    	
    	print("Verifying RazorSQL resources location.");    	
    	print("");

    	try {
        	URL u = o.getClass().getResource( "/" );        	
			print("testing base url: / = " + u);
        	print("");
        	
        	if (u != null) {
	    		result = makeURL(u, file1, file2);
				if (result != null) {				
					return result;			        		
				}    	
	    	}
		} catch (Exception e) {			
			print("An error occurred checking for base url using /");
			e.printStackTrace();			
		}
    		
    	try {

    		URL u = o.getClass().getResource("");
			print("");
    		print("testing base url empty: " + u);
        	print("");
    		
        	if (u != null) {
        		
        		String ustr = u.toString();        		        		
        		if (ustr.endsWith(location)) {        			
        			
        			ustr = ustr.substring(0, ustr.length() - location.length());
        			
        			print("testing base URL string: " + ustr);
        			
        			if (!ustr.endsWith("/")) {        				
        				ustr = ustr + "/";        				
        			}
        			
    	    		String testString1 = ustr + file1;
    	    		String testString2 = ustr + file2;
    	    		
    	    		print("testString1: " + testString1);
    	    		print("testString2: " + testString2);
    	    		
    	    		URL testUrl1 = null;    
    	    		URL testUrl2 = null;    
    	    		
    	    		testUrl1 = new URL(testString1);
    	    		File testFile1 = getFile(testUrl1);    	    		
    	    		print("testFile1: " + testFile1);
    	    		
    	    		testUrl2 = new URL(testString2);
    	    		File testFile2 = getFile(testUrl2);    	    		
    	    		print("testFile2: " + testFile2);
    	    		
    	    		if (testFile1 != null && testFile1.exists()) {            			    	    			
    	    			if (testFile2 != null && testFile2.exists()) {
    	    				print("both test file exists.  Base URL found.");
    	    				return new URL(ustr);
    	    			}
    	    		}
        		}
        	}
		} catch (Exception e) {			
			print("An error occurred checking for base URL using \"\"");
			e.printStackTrace();			
		}    		    	
    	
    	try {
	    		
    		print("");
    		print("testing base url using system resources");
    		print("");
    		
    		o.getClass().getClassLoader();    		
    		
    		Enumeration resources = ClassLoader.getSystemResources("");			
    		
    		if (resources != null) {    				
				while (resources.hasMoreElements()) {    					
					URL u = (URL) resources.nextElement();    					
					result = makeURL(u, file1, file2);    					
					if (result != null) {
						return result;
					}
				}
    		}
		} catch (Exception e) {    			
			print("An error occurred checking for base URL using system resources");
			e.printStackTrace();    			
		}    		
    	
    	try {
    		
	    	print("");
	    	print("testing base url using common locations");
	    	print("");
	    	
	    	String commonStr = null;

	    	if (!isMac() && !isWindows()) {
	    		
		    	if (userName != null && userName.trim().length() > 0) {			
		    		commonStr = "/home/" + userName + "/downloads";		    		
		    		result = searchForFile(commonStr);		    		
		    		if (result != null) {		    			
		    			print("found common location: " + commonStr);		    			
		    			return result;		    			
		    		}			    		
		    		commonStr = "/home/" + userName;		    		
		    		result = searchForFile(commonStr);		    		
		    		if (result != null) {		    			
		    			print("found common location: " + commonStr);		    			
		    			return result;		    			
		    		}			    		
		    	}			    			    	
			    	
		    	commonStr = "/usr/local";			    	
		    	result = searchForFile(commonStr);			    	
		    	if (result != null) {			    		
		    		print("found common location: " + result);			    		
		    		return result;			    		
		    	}				    	
				    	
		    	commonStr = "/usr";			    	
		    	result = searchForFile(commonStr);			    	
		    	if (result != null) {	    		
		    		print("found common location: " + result);			    		
		    		return result;    				
		    	}    	
	    	} else if (isMac()) {    			
    			commonStr = "/Applications/RazorSQL.app/Contents/Resources/Java/";    			
    			print("common location = " + commonStr);    			
    			File f = null;    			
    			f = new File(commonStr);    			    			
    			if (f != null && f.exists()) {    				
    				print("mac common location exists");    				
    				return f.toURL();    				
    			}    				    			
    			f = new File("/Applications");    			    			
    			File files[] = f.listFiles();    			
    			    			
    			if (files == null) {
    				return null;
    			}
    			
    			f = null;    			
    			String fn = null;    			
    			    			    			
    			for (int i=0; i<files.length; i++) {
    				
    				f = files[i];    				
    				fn = files[i].getName();    				    				
    				if (fn != null && fn.toUpperCase().indexOf("RAZORSQL") > -1) {    						
    					commonStr = files[i].toString() + "/Contents/Resources/Java/";    					    					
    					print("Found common location at: " + commonStr);    					    					
    					f = new File(commonStr);    					
    					if (f != null && f.exists()) {   	   					
    						print("found razorsql location in Applications folder");    						
    						return f.toURL();    						
    					}	    					
    				}    				
    			}    			    			
    		}	    	
	    		
	    } catch (Exception e) {	    	    	
	    	print("An error occurred checking for base URL using common locations");
	    	e.printStackTrace();	    		
		}	    	 	
    	   	
    	return result;    	
    }

    
    public static URL makeURL(URL u, String file1, String file2) throws Exception {
    	
    	URL result = null;
    	String us = u.toString();    	
    	String testString1 = us + file1;    	
    	String testString2 = us + file2;
    	
		print("testString1: " + testString1);
		print("testString2: " + testString2);

		URL testUrl1 = new URL(testString1);
		File testFile1 = getFile(testUrl1);
		
		print("testFile1: " + testFile1);
		
		URL testUrl2 = new URL(testString2);
		File testFile2 = getFile(testUrl2);
		
		print("testFile2: " + testFile2);
		
		if (testFile1 != null && testFile1.exists()) {
			if (testFile2 != null && testFile2.exists()) {
				print("both test file exists.  Base URL found.");
				result = u;
			}
		}
		
    	return result;
    }
    
    
    public static void showMessageDialog(String message) {
    	JOptionPane.showMessageDialog(null, message, "", JOptionPane.ERROR_MESSAGE);    	
    }
    
    
    public static void close(PrintWriter p) {
    	if (p != null) {
    		try {
    			p.close();
    		} catch (Exception e) {
    		}
    	}
    }

    
    public static void log(String message) {
    	if (launchLog != null) {
    		try {
        		launchLog.println(message);
        		launchLog.flush();
    		} catch (Exception e) {    			    			
    		}    		
    	}
    }
    
        	
	public static boolean isWindows() {
		
		String osName = System.getProperty("os.name");
		
		if (osName != null && osName.toUpperCase().indexOf("WINDOWS") > -1) {
			return true;
		}
		
		return false;
	}	
	
	
	public static boolean isMac() {
		
		String osName = System.getProperty("os.name");
		
		if (osName != null && osName.toUpperCase().indexOf("MAC") > -1) {
			return true;
		}
		
		return false;
	}
	
	
    public static File getFile(URL u) {
    	
    	File f = null;
    	
    	try {
	    	if (u != null) {    		
	    		URI ur = new URI(u.toString());    		
	    		f = new File(ur);	    		
	    	}	    		
    	} catch (Exception e) {   
			print("getFile exception: " + e.getMessage());
    	}
    	
    	return f;    	
    }
    
    
    public static String decode(String data) {
		    	
    	if (decoder == null) {
    		decoder = new decz();
    	}
    	
		if (decoder != null) {
			
			try {
				byte[] b = decoder.decodeBuffer(data);
				String result = new String(b);
				return result;				
			} catch (Exception e) {	    				    				
			}
		}    				
		
		return null;
    }
	
	
    public static String argumentProcessorClass() {
    	return decode("Y29tLnJwLmd1aS5kYXRhYmFzZS5Bcmd1bWVudFByb2Nlc3Nvcg==");
    }
    
    
    public static String tempLogPath() throws IOException {
    	
    	String tempLog = null;
    	
    	try {
	    	String userHome = getUserHome();    	
	    	String razorSQLDirName = getAppName("RazorSQL");		
	    	
		    String fadLogDir = "";
	
			if (razorSQLDirName.equals("RazorSQL")) {				
				fadLogDir = "L1Jhem9yU1FML2xvZ3Mv";				
			} else {				
				fadLogDir = "Ly5yYXpvcnNxbC9sb2dzLw==";
			}
			
			fadLogDir = decode(fadLogDir);
			
			String temp = decode("dGVtcA==");    		    		    		    
			File f = new File(userHome + fadLogDir + temp);    
	
			if (f != null) {
				tempLog = f.toString();
				return tempLog;
			}
    	} catch (Exception e) {    		
    	}
    	
    	tempLog = decode("dGVtcA==");
    	
    	return tempLog;				
	}

	private static String staticUserHome = null;
	
    public static String getUserHome() {
    	
    	if (staticUserHome != null) {
    		return staticUserHome;
    	}
    	
    	String razorPortable = System.getProperty("razorPortable");
    	
    	if (razorPortable != null && razorPortable.equals("portable")) {
        	String userDir = System.getProperty("user.dir");
        	
        	if (userDir != null && userDir.length() > 0) {
        		System.setProperty("razorsql.home", userDir);
        	}    		
    	}
    	
    	String razorSQLHome = System.getProperty("razorsql.home");
    	
    	if (razorSQLHome != null && razorSQLHome.length() > 0) {
        	
        	staticUserHome = razorSQLHome;
        	
    		return razorSQLHome;    		
    	}
    	
    	String userHome = null;
    	String userProfile = null;
    	String appData = null;
    	String macAppSupport = null;
    	String linuxHome = null;

    	ArrayList locations = new ArrayList();
    	
    	String userName = System.getProperty("user.name");
    	
		try {    			    			
			userHome = System.getProperty("user.home");    			
			if (userHome == null || userHome.trim().length() == 0) {    				
				userHome = getFile(resourceURL).toString();    				
			}    			    			
		} catch (Exception ee) {    			
		} catch (Error ee) {    			
		}
		
		print("user home: " + userHome);
		
		if (isWindows()) {			
	    	try {    				
	    		userProfile = System.getenv("USERPROFILE");	    	    		
	    	} catch (Exception ee) {	    	    		
	    	} catch (Error ee) {	    	    		
	    	}	    		
	    	
			print("user profile: " + userProfile);			
						    	    	
	    	try {    				
	    		appData = System.getenv("APPDATA");	    	    		
	    	} catch (Exception ee) {	    	    		
	    	} catch (Error ee) {	    	    		
	    	}	    			    	    		
			
			print("app data: " + appData);
			
		} else if (isMac()) {

			try {
				
				String macSupportDir = null;
				
				if (userName != null && userName.length() > 0) {				
					macSupportDir = "/Users/" + userName + "/Library";				
				}
				
				macAppSupport = macSupportDir;
				
			} catch (Exception e) {			
			} catch (Error err) {			
			}
			
			print("mac app support dir: " + macAppSupport);
			
		} else {
			
			try {
				
				String linuxHomeDir = null;
				
				if (userName != null && userName.length() > 0) {
					linuxHomeDir = "/home/" + userName;
				}
				
				linuxHome = linuxHomeDir;
				
			} catch (Exception e) {
			} catch (Error err) {
			}
			
			print("linux / unix home: " + linuxHome);
		}					
							
		if (isWindows()) {
			
			// 1. appData
			// 2. userHome
			// 3. userProfile
			
			if (appData != null && appData.length() > 0) {
				locations.add(appData);
			}
			
			locations.add(userHome);
			
			if (userProfile != null && userProfile.length() > 0) {
				locations.add(userProfile);
			}					
		}
		else if (isMac()) {
			
			// 1. macAppSupport
			// 2. userHome
			
			if (macAppSupport != null && macAppSupport.length() > 0) {
				locations.add(macAppSupport);
			}
			
			locations.add(userHome);
		} else {
			
			// 1. userHome
			// 2. linuxHome
			
			locations.add(userHome);
			
			if (linuxHome != null && linuxHome.length() > 0) {
				locations.add(linuxHome);
			}
		}			
		
		String vc = verifyUserHome(locations);

		staticUserHome = vc;
		
    	return vc;			
    }
    
    
    private static String verifyUserHome(ArrayList locations) {

    	String vc = null;
    	String str = null;
    	
    	boolean writeAccess = false;
    	
    	for (int i=0; i<locations.size(); i++) {
    		
	    	try {
	    		str = (String) locations.get(i);    			
	    		writeAccess = false;
	    		
	    		print("checking write access to: " + str);
	    		
	    		if (str != null && str.length() >= 1) {
	    			
	    			writeAccess = checkWrite(str);
	    			
	    			if (writeAccess) {    				
	    				print("can write to " + str);    				
	    				vc = str;    				
	    				return vc;
	    			}
	    		}
	    	} catch (Exception ee) {    		
	    		vc = null;    		
	    		writeAccess = false;    		
	    	} catch (Error er) {    			
	    		vc = null;    		
	    		writeAccess = false;
	    	}    			    		    		
    	}
    	
    	if (vc == null) {    		
    		vc = getUserHomeError();    		
    	}
    	
    	return vc;
    }
    
    
    private static boolean checkWrite(String dir) {
    	
    	boolean result = true;
    	
    	PrintWriter p = null;
    	
    	try {
    		
    		String s = getWriteName();
    		
    		File writeDir = new File(dir + File.separator + s);
    		
    		print("write dir: " + writeDir);
    		
    		if (!writeDir.exists()) {    			
    			try {    				
    				print("creating write dir");    				
    				writeDir.mkdir();    				
    			} catch (Exception eee) {    				
    				print("Unable to create test dir in " + dir);
    			} catch (Error eee) {    				
    				print("Unable to create test dir in " + dir);    				
    			}
    		}
    		
    		File f = new File(dir + File.separator + s + File.separator + "test_write.txt");
    		
			if (f != null && f.exists()) {				
				// an existing test file counts as write access
			}
			else {				
				try {
	    			print("writing to write file");    			
	    			p = new PrintWriter(new FileWriter(f));
	    			p.println("test");
				} catch (Exception eee) {
					print("Unable to write to " + f + " " + eee.toString());
					result = false;
				} catch (Error eee) {
					print("Unable to write to " + f + " " + eee.toString());
					result = false;
				} finally {	    	    			
	    			if (p != null) {	    				
	    				try {	    					
	    					p.flush();
	    					p.close();
	    				} catch (Exception eee) {
	    				} catch (Error eee) {
	    				}
	    			}
					
					return result;
				}    						
			}					
		} catch (Exception e) {
			result = false;				
			print("Error testing write access.");			
		} catch (Error err) {
			result = false;				
			print("Error testing write access.");
		}
    				
		return result;			
    }
    
    
    private static final String getAppName(String appName) {
    	
    	try {
    		
    		if (isWindows()) {    			
    			return appName;
    		} else if (isMac()) {    			
    			return appName;    			
    		}    		    
    		
    		appName = "." + appName.toLowerCase();

    	} catch (Exception e) {		
    	} catch (Error err) {		
    	}
    	
    	return appName;
    }
    
    
    private static final String getWriteName() {
    	
    	try {    		
			if (isWindows() || isMac()) {    			
				return "AcmeLabs";
			}
    	} catch (Exception e) {    		
    	} catch (Error err) {    		
    	}
		
		return ".rs";				
    }
    
    
    private static String getUserHomeError() {

    	try {
        	File f = getFile(resourceURL);        	
        	print("checking write access to " + f);        	
        	if (checkWrite(f.toString())) {
        		print("can write to " + f);    			
				return f.toString();
			}
    	} catch (Exception e) {
    	} catch (Error err) {
    	}
    	
    	try {
        	File f = new File("/");        	
        	print("checking write access to " + f);        	
        	if (checkWrite(f.toString())) {        		
        		print("can write to " + f);    			
				return f.toString();
			}    		
    	} catch (Exception ee) {
    	} catch (Error eee) {
    	}    		
    	
    	try {    		
			File f = File.createTempFile("rtest", ".txt");			
			f.deleteOnExit();			
			String s = f.getParent();			
			print("checking write access to " + s);			
			if (checkWrite(s)) {				
				print("can write to " + s);
				return s;
			}    			    		
    	} catch (Exception e) {
    	} catch (Error err) {
    	}
    	
    	return System.getProperty("user.home");
    }

    
    public static URL searchForFile(String location) {
    	
    	try {
	    	File f = new File(location);
	    	    	
	    	if (f != null && f.exists()) {	    		
	    		
	    		File files[] = f.listFiles();
	    		
	    		if (files != null) {	    			
	    			
	    			f = null;
	    			
	    			String fn = null;
	    			String fns = null;
	    			
	    			for (int i=0; i<files.length; i++) {
	    				
	    				f = files[i];
	    				
	    				if (f != null) {
	    					fn = f.toString();
	    					if (fn != null) {
	    						fns = fn.toLowerCase();
	    						if (fns.indexOf("razorsql") > -1) {
	    							if (fns.indexOf(fullVersion) > -1) {
	    								return f.toURL();	    					    							
	    							}
	    						}
	    					}
	    				}
	    			}	    			    			
	    			
	    			for (int i=0; i<files.length; i++) {
	    				
	    				f = files[i];
	    				
	    				if (f != null) {
	    					fn = f.toString();
	    					if (fn != null) {
	    						fns = fn.toLowerCase();
	    						if (fns.indexOf("razorsql") > -1) {
	    							return f.toURL();	    					    				    							
	    						}
	    					}
	    				}
	    			}	    			    			
		    		
	    			return null;
	    		}	    			    			    			    				    		
	    	}
    	} catch (Exception e) {    		
    		print("Error occurred during file search: " + e.toString());
    	}
    	
    	return null;
    }
}
