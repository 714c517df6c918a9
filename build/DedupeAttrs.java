import java.io.File;
import java.nio.file.*;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * aapt1 cannot overlay an attr that two resource dirs both define ("Attribute X already defined
 * with incompatible format"), which happens when the old support library and androidx (or two
 * libraries) ship the same attrs. Gradle's resource merger keeps one definition; so does this:
 * res dirs are given in aapt's priority order (first wins); an attr defined (with a format or
 * enum/flag values) in an earlier dir is turned into a plain reference, <attr name="x"/>, in the
 * later ones (a top-level <attr> that an earlier dir already has is removed). The first dir (the
 * app's own res) is never written.
 * usage: java DedupeAttrs.java <res dir>...
 */
public class DedupeAttrs {
    public static void main(String[] args) throws Exception {
        Set<String> defined = new HashSet<>();
        int changedFiles = 0;
        for (int i = 0; i < args.length; i++) {
            File res = new File(args[i]);
            File[] dirs = res.listFiles(f -> f.isDirectory() && f.getName().startsWith("values"));
            if (dirs == null) continue;
            Arrays.sort(dirs);
            Set<String> definedHere = new HashSet<>();
            for (File dir : dirs) {
                File[] files = dir.listFiles(f -> f.getName().endsWith(".xml"));
                if (files == null) continue;
                Arrays.sort(files);
                for (File f : files) {
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
                    boolean changed = false;
                    Element root = doc.getDocumentElement();
                    for (Node n = root.getFirstChild(); n != null; ) {
                        Node next = n.getNextSibling();
                        if (n instanceof Element) {
                            Element e = (Element) n;
                            if (e.getTagName().equals("attr")) {
                                String name = e.getAttribute("name");
                                if (defined.contains(name) && i > 0) {
                                    root.removeChild(e);
                                    changed = true;
                                } else {
                                    definedHere.add(name);
                                }
                            } else if (e.getTagName().equals("declare-styleable")) {
                                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                                    if (!(c instanceof Element) || !((Element) c).getTagName().equals("attr")) continue;
                                    Element a = (Element) c;
                                    String name = a.getAttribute("name");
                                    if (name.startsWith("android:") || !isDefinition(a)) continue;
                                    if ((defined.contains(name) || definedHere.contains(name)) && i > 0) {
                                        a.removeAttribute("format");
                                        while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                                        changed = true;
                                    } else {
                                        definedHere.add(name);
                                    }
                                }
                            }
                        }
                        n = next;
                    }
                    if (changed) {
                        var t = TransformerFactory.newInstance().newTransformer();
                        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
                        t.transform(new DOMSource(doc), new StreamResult(f));
                        changedFiles++;
                    }
                }
            }
            defined.addAll(definedHere);
        }
        System.out.println("DedupeAttrs: " + defined.size() + " attrs, " + changedFiles + " files rewritten");
    }

    static boolean isDefinition(Element a) {
        if (!a.getAttribute("format").isEmpty()) return true;
        for (Node c = a.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                String t = ((Element) c).getTagName();
                if (t.equals("enum") || t.equals("flag")) return true;
            }
        }
        return false;
    }
}
