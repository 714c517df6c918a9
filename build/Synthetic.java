import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Stand-in for the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic), which
 * Maven cannot run: reads res/layout*\/NAME.xml and writes, for every view with an android:id,
 *   package kotlinx.android.synthetic.main.NAME       -> Activity / Dialog / Fragment extension properties
 *   package kotlinx.android.synthetic.main.NAME.view  -> View extension properties
 * so that `import kotlinx.android.synthetic.main.NAME.*` keeps compiling.
 * usage: java Synthetic.java <res dir> <R package> <out dir> [fragment classes, comma-separated]
 */
public class Synthetic {
    /**
     * Namespace URI that walk passes to getAttributeNS to find android:id; this only matches
     * because the parser is namespace-aware.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] a) throws Exception {
        Path res = Paths.get(a[0]);
        String rPackage = a[1];
        Path out = Paths.get(a[2]);
        // A missing or blank fourth argument yields the single AndroidX Fragment class. The list
        // is split on commas without trimming, and each class named gets its own property per id.
        List<String> fragments = a.length > 3 && !a[3].isBlank()
                ? Arrays.asList(a[3].split(",")) : List.of("androidx.fragment.app.Fragment");
        // Maps layout name to a sorted id-to-type map; a res path that is not a directory leaves
        // it empty, so nothing is written.
        Map<String, Map<String, String>> layouts = new TreeMap<>();
        if (Files.isDirectory(res)) {
            try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "layout*")) {
                for (Path dir : dirs) {
                    try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.xml")) {
                        for (Path f : files) {
                            // Only a trailing .xml is removed, so main.xml gives the layout name
                            // main.
                            String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
                            // layout/main.xml and layout-land/main.xml land in the same map, so
                            // their ids merge into one set of properties.
                            Map<String, String> ids = layouts.computeIfAbsent(name, k -> new TreeMap<>());
                            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                            dbf.setNamespaceAware(true);
                            walk(dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement(), ids);
                        }
                    }
                }
            }
        }
        // Layout main yields package kotlinx.android.synthetic.main.main and its .view subpackage.
        for (Map.Entry<String, Map<String, String>> l : layouts.entrySet()) {
            String pkg = "kotlinx.android.synthetic.main." + l.getKey();
            StringBuilder main = header(pkg, rPackage), view = header(pkg + ".view", rPackage);
            for (Map.Entry<String, String> id : l.getValue().entrySet()) {
                String n = id.getKey(), t = id.getValue();
                main.append("val android.app.Activity.").append(n).append(": ").append(t)
                    .append(" get() = findViewById(R.id.").append(n).append(")\n");
                main.append("val android.app.Dialog.").append(n).append(": ").append(t)
                    .append(" get() = findViewById(R.id.").append(n).append(")\n");
                // These getters go through view!!, so they throw when the fragment has no view
                // yet.
                for (String fr : fragments) {
                    main.append("val ").append(fr).append('.').append(n).append(": ").append(t)
                        .append(" get() = view!!.findViewById(R.id.").append(n).append(")\n");
                }
                view.append("val android.view.View.").append(n).append(": ").append(t)
                    .append(" get() = findViewById(R.id.").append(n).append(")\n");
            }
            // Dots become directories, so layout main is written to
            // out/kotlinx/android/synthetic/main/main/main.kt and its view twin to
            // .../main/main/view/main.kt.
            write(out.resolve(pkg.replace('.', '/')).resolve(l.getKey() + ".kt"), main);
            write(out.resolve((pkg + ".view").replace('.', '/')).resolve(l.getKey() + ".kt"), view);
        }
    }

    /**
     * Every file needs the R import because each getter reads R.id.<name>.
     */
    static StringBuilder header(String pkg, String rPackage) {
        return new StringBuilder("@file:Suppress(\"unused\", \"DEPRECATION\")\npackage ").append(pkg)
            .append("\n\nimport ").append(rPackage).append(".R\n\n");
    }

    /**
     * Missing parent directories are created first; Files.writeString replaces an existing file
     * and writes UTF-8.
     */
    static void write(Path p, CharSequence s) throws IOException {
        Files.createDirectories(p.getParent());
        Files.writeString(p, s);
    }

    /**
     * Depth-first over the element and all its descendants; the id name is the text after the
     * first slash, so @+id/title gives title. If one id is seen with two types, for example a
     * TextView and then a Button, it becomes android.view.View and stays View whatever follows.
     */
    static void walk(Element e, Map<String, String> ids) {
        String id = e.getAttributeNS(ANDROID, "id");
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            String n = id.substring(id.indexOf('/') + 1);
            String t = type(e);
            String old = ids.putIfAbsent(n, t);
            if (old != null && !old.equals(t)) ids.put(n, "android.view.View");
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) walk((Element) c, ids);
        }
    }

    /**
     * A view tag with a class attribute uses that class. include, merge, fragment and requestFocus
     * map to View. A dotted tag is kept whole, and any other bare tag such as TextView is prefixed
     * with android.widget.
     */
    static String type(Element e) {
        String tag = e.getTagName();
        if (tag.equals("view") && !e.getAttribute("class").isEmpty()) tag = e.getAttribute("class");
        switch (tag) {
            case "include": case "merge": case "fragment": case "requestFocus": return "android.view.View";
            case "View": case "ViewGroup": case "ViewStub": case "SurfaceView": case "TextureView":
                return "android.view." + tag;
            case "WebView": return "android.webkit.WebView";
            default: return tag.contains(".") ? tag : "android.widget." + tag;
        }
    }
}
