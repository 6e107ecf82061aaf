package load;

/**
 * Placeholder, not a decoder: under the project owner's rule the launcher's hidden strings
 * stay hidden, so every input gives the same fixed placeholder text.
 */
public class decz {
	
	public byte[] decodeBuffer(String s) {
		return "placeholder".getBytes();
	}
}
