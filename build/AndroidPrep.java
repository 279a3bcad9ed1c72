// Build helper run by maven-antrun-plugin (Java single-file source mode) in generate-sources.
// It does what Gradle's Android plugin would do, for a Maven-only build:
//   1. installs Debian's aapt and android-framework-res when they are missing;
//   2. jetifies AARs that still use the old support library (android.support.*);
//   3. unpacks every AAR and puts its classes.jar (and libs/*.jar) on the class path,
//      main AARs into target/classes, test-only AARs into a directory that surefire adds;
//   4. runs aapt once over the app's res and every AAR's res: the app's R.java, the merged symbol
//      table (R.txt) and a resources apk for Robolectric; then writes an R class for each library
//      package from that library's R.txt with the merged ids (like --extra-packages, but small);
//   5. writes com/android/tools/test_config.properties for Robolectric.
// Arguments are key=value pairs, see the pom.

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Everything runs as one fixed sequence from main. Every path and switch comes from the shared opt
 * map, which main fills first, so p works only after argument parsing. Unpacking and jetifying are
 * cached on disk by comparing modification times, so a rerun redoes only the AARs that changed;
 * the generated sources directory is wiped and rebuilt every time. The aapt step must finish
 * before library R classes are written, because they are built from the R.txt it leaves in the
 * work directory. External commands go through run, which fails the build on a non-zero exit.
 */
public class AndroidPrep {
    /**
     * Command-line options keyed by name; every method reads this map, and nothing changes it
     * after the parsing loop in main.
     */
    static Map<String, String> opt = new HashMap<>();

    /**
     * A missing key throws NullPointerException whose message is the key itself.
     */
    static Path p(String key) { return Paths.get(Objects.requireNonNull(opt.get(key), key)); }

    public static void main(String[] args) throws Exception {
        // Splits on the first '=', so a value may itself contain '='; an argument with no '='
        // makes substring throw.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        Path work = p("work");                      // target/android
        Path frameworkRes = p("frameworkRes");
        ensureDebianTools(frameworkRes);

        List<Path> mainAars = listAars(p("mainAars"));
        Set<String> mainNames = mainAars.stream().map(x -> x.getFileName().toString()).collect(Collectors.toSet());
        // An AAR is test-only when no main AAR has the same file name, so an AAR listed in both
        // goes only to the main classes.
        List<Path> testOnlyAars = listAars(p("testAars")).stream()
                .filter(x -> !mainNames.contains(x.getFileName().toString())).collect(Collectors.toList());

        // Only main AARs are jetified; the returned list keeps input order, with jetified copies
        // replacing the originals that needed it.
        mainAars = jetify(mainAars, work.resolve("jetified"));

        Path exploded = work.resolve("exploded");
        // library package -> the symbols its R class must have (from the AAR's R.txt; null = all)
        Map<String, Set<String>> libraryR = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        // This order fixes the order of resDirs, and so which library wins a resource clash in
        // aapt; listAars sorts by path.
        for (Path aar : mainAars) {
            Path dir = explode(aar, exploded);
            addClasses(dir, p("classes"));
            Path res = dir.resolve("res");
            // A res directory that holds only empty subdirectories counts as having no res.
            boolean hasRes = Files.isDirectory(res) && hasFiles(res);
            if (hasRes) resDirs.add(res);
            Path assets = dir.resolve("assets");
            if (Files.isDirectory(assets) && hasFiles(assets)) assetDirs.add(assets);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            Path rtxt = dir.resolve("R.txt");
            // Without a manifest package, no R class is written for this AAR, but its res and
            // assets were already added above.
            if (pkg == null) continue;
            if (Files.exists(rtxt)) {
                Set<String> symbols = new LinkedHashSet<>();
                for (String line : Files.readAllLines(rtxt)) {
                    // R.txt lines look like 'int id foo 0x7f0a0001', so fields 1 and 2 give the
                    // key 'id foo'; the limit of 4 keeps a styleable's whole '{ ... }' list in the
                    // last field.
                    String[] f = line.trim().split(" ", 4);
                    if (f.length == 4) symbols.add(f[1] + " " + f[2]);
                }
                // When the package already has a symbol set, this AAR's symbols are added to it.
                if (!symbols.isEmpty()) libraryR.merge(pkg, symbols, (a, b) -> { if (a != null && b != null) a.addAll(b); return a; });
            } else if (hasRes) {
                // The AAR has res but no R.txt; null tells writeLibraryRClasses to take every
                // symbol of the merged table.
                libraryR.put(pkg, null);
            }
        }
        // Test-only AARs are unpacked only for their classes; their res, assets and packages are
        // not used.
        for (Path aar : testOnlyAars) addClasses(explode(aar, exploded), p("testClasses"));

        String appPackage = manifestPackage(p("manifest"));
        // aapt's -J already writes the app's R.java into gen, at the same path a library R for
        // this package would take, so the app package is never a library entry.
        libraryR.remove(appPackage);
        Path gen = p("genDir");
        // Emptied first so that R classes of libraries no longer present do not survive from an
        // earlier run.
        deleteTree(gen);
        Files.createDirectories(gen);
        // Must run before writeLibraryRClasses, which reads the R.txt that aapt leaves in work.
        runAapt(resDirs, assetDirs, frameworkRes, gen, work);
        writeLibraryRClasses(work.resolve("R.txt"), libraryR, gen);
        writeTestConfig(appPackage);
        System.out.printf("[android-prep] %d main AARs (%d with res, %d library R classes), %d test-only AARs, %.1f s%n",
                mainAars.size(), resDirs.size(), libraryR.size(), testOnlyAars.size(),
                (System.currentTimeMillis() - t0) / 1000.0);
    }

    // ---- 1. Debian tools -------------------------------------------------------------
    static void ensureDebianTools(Path frameworkRes) throws Exception {
        // Looks in each PATH directory for an executable named by the aapt option, which defaults
        // to 'aapt'.
        boolean haveAapt = Stream.of(System.getenv("PATH").split(":"))
                .anyMatch(d -> Files.isExecutable(Paths.get(d, opt.getOrDefault("aapt", "aapt"))));
        // Both packages are installed when either the tool or the framework res file is missing.
        if (haveAapt && Files.exists(frameworkRes)) return;
        System.out.println("[android-prep] installing Debian packages aapt android-framework-res");
        run(new ProcessBuilder("apt-get", "update", "-qq"));
        ProcessBuilder pb = new ProcessBuilder("apt-get", "install", "-y", "-qq", "aapt", "android-framework-res");
        // Keeps apt-get from stopping at interactive prompts.
        pb.environment().put("DEBIAN_FRONTEND", "noninteractive");
        run(pb);
    }

    // ---- 2. Jetifier -----------------------------------------------------------------
    static List<Path> jetify(List<Path> aars, Path outDir) throws Exception {
        List<Path> result = new ArrayList<>();
        Processor processor = null;
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            // Artifacts named androidx.* or com.google.* pass through without a scan; any other
            // AAR stays as it is unless its classes mention android/support/.
            if (name.startsWith("androidx.") || name.startsWith("com.google.") || !usesSupportLibrary(aar)) {
                result.add(aar);
                continue;
            }
            Path out = outDir.resolve(name);
            // An earlier jetified copy is reused unless it is missing or older than its source
            // AAR.
            if (!Files.exists(out) || Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                // The Processor is built lazily, so a build with nothing to jetify never loads the
                // jetifier config.
                if (processor == null) {
                    processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
                }
                Files.createDirectories(outDir);
                Files.deleteIfExists(out);
                processor.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
                System.out.println("[android-prep] jetified " + name);
            }
            // The jetified copy keeps the original file name, which later names its exploded
            // directory.
            result.add(out);
        }
        return result;
    }

    /**
     * Scans the raw bytes of every .class in the AAR's classes.jar for 'android/support/', the
     * slash form that class names take inside class files. An AAR without classes.jar counts as
     * not using the support library.
     */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        byte[] needle = "android/support/".getBytes(StandardCharsets.US_ASCII);
        try (ZipFile z = new ZipFile(aar.toFile())) {
            ZipEntry e = z.getEntry("classes.jar");
            if (e == null) return false;
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                    // readAllBytes on the ZipInputStream returns only the current entry's bytes;
                    // the scan stops at the first hit.
                    if (c.getName().endsWith(".class") && indexOf(in.readAllBytes(), needle) >= 0) return true;
                }
            }
        }
        return false;
    }

    /**
     * Naive search that returns the first offset of needle. When needle is longer than hay, the
     * loop never runs and the result is -1. Example: 'ab' in 'xab' fails at i=0 and returns 1.
     */
    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- 3. AAR contents -----------------------------------------------------------------
    static List<Path> listAars(Path dir) throws IOException {
        // A missing directory yields an empty, mutable list rather than an error.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorted so the AAR order, and with it aapt's resource precedence, is the same on
            // every run.
            return s.filter(x -> x.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Unpacks into root/<name without .aar> and returns that directory; the work is skipped when a
     * .stamp there is at least as new as the AAR.
     */
    static Path explode(Path aar, Path root) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = root.resolve(name);
        Path stamp = dir.resolve(".stamp");
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) return dir;
        // A stale unpack is removed first, so files dropped from a newer AAR do not linger.
        deleteTree(dir);
        unzip(aar, dir, n -> true);
        // The aapt1 rewrites are on unless the option is exactly 'false'. They run once per
        // unpack, since cached directories return above.
        if (!"false".equals(opt.get("aapt1Fixes"))) fixValuesForAapt1(dir.resolve("res"));
        // The stamp is written last, so an unpack that fails midway has no stamp and is redone
        // next time.
        Files.writeString(stamp, aar.toString());
        return dir;
    }

    // Three spellings that aapt2 accepts and Android 10's aapt1 rejects; each rewrite means the same:
    //   <id name="x"/>                         -> <item type="id" name="x"/>   ("Found tag id where item is expected")
    //   <attr format="dimension" name="android:x"/> in a declare-styleable -> <attr name="android:x"/>
    //                                                   ("Attribute "android:x" has already been defined")
    //   android:foo="@id/x" before x is declared in a layout  -> "@+id/x"   ("No resource found that matches the given name")
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches a self-closing attr whose only attributes are format and an android: name, in either
     * order; group 1 holds the name when format comes first, group 2 when name comes first.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile(
            "<attr\\s+(?:format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"|name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\")\\s*/>");

    static void fixValuesForAapt1(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String xml = Files.readString(f);
            // The parent directory's name decides, so values, values-v21 and the like all count as
            // values directories.
            if (!f.getParent().getFileName().toString().startsWith("values")) {
                String fixed = xml.replace("=\"@id/", "=\"@+id/");
                // A file is written back only when its text changed.
                if (!fixed.equals(xml)) Files.writeString(f, fixed);
                continue;
            }
            String fixed = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
            Matcher m = ANDROID_ATTR_FORMAT.matcher(fixed);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String name = m.group(1) != null ? m.group(1) : m.group(2);
                // quoteReplacement keeps a '$' or backslash in the name from being read as a group
                // reference.
                m.appendReplacement(sb, Matcher.quoteReplacement("<attr name=\"" + name + "\"/>"));
            }
            m.appendTail(sb);
            fixed = sb.toString();
            if (!fixed.equals(xml)) Files.writeString(f, fixed);
        }
    }

    static void addClasses(Path exploded, Path classesDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(exploded.resolve("classes.jar"))) jars.add(exploded.resolve("classes.jar"));
        Path libs = exploded.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        for (Path jar : jars) {
            // Skips module-info, multi-release versioned copies, the jar manifest and signature
            // files, so only plain class and resource entries are merged.
            unzip(jar, classesDir, n -> !n.equals("module-info.class") && !n.startsWith("META-INF/versions/")
                    && !n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC|MF)") && !n.endsWith("/"));
        }
    }

    /**
     * Extracts the entries accepted by want under dest, replacing existing files; directories are
     * created only as parents of files, so empty directories are not recreated.
     */
    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> want) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !want.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as '../x', stops the extraction
                // with an IOException.
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Returns the package attribute of the first <manifest> tag, or null when the file or the
     * attribute is missing; DOTALL lets the tag span lines, and the lazy [^>]*? keeps the search
     * inside that tag. Example: <manifest package="a.b"> gives a.b.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("<manifest[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- 4. aapt ---------------------------------------------------------------------------
    // One aapt run over the app's res and every library's res: the app's R.java (-J), the symbol
    // table R.txt (--output-text-symbols) and the resources apk for Robolectric (-F).
    static void runAapt(List<Path> libRes, List<Path> libAssets, Path frameworkRes, Path gen, Path symbolsDir)
            throws Exception {
        // The apk path must have a parent directory, which is created here before aapt writes into
        // it.
        Path apk = p("apk");
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", p("manifest").toString(), "-I", frameworkRes.toString(),
                "-J", gen.toString(), "--output-text-symbols", symbolsDir.toString(), "-F", apk.toString()));
        // The first -S wins when two directories define the same resource: the app's own res first.
        if (Files.isDirectory(p("res"))) { cmd.add("-S"); cmd.add(p("res").toString()); }
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        // The app's assets, when present, come before the library assets in the -A list.
        if (Files.isDirectory(p("assets"))) { cmd.add("-A"); cmd.add(p("assets").toString()); }
        for (Path a : libAssets) { cmd.add("-A"); cmd.add(a.toString()); }
        // A non-zero aapt exit throws through run, which prints aapt's output.
        run(new ProcessBuilder(cmd));
    }

    // An R class per library package, holding the symbols of that library's R.txt with the ids of the
    // merged table: what aapt's --extra-packages would give, without 2 MB of javadoc per package.
    static void writeLibraryRClasses(Path appRTxt, Map<String, Set<String>> libraryR, Path gen) throws IOException {
        // Example: the key 'id foo' maps to {int, 0x7f0a0001}. A styleable line keeps its '{ ...
        // }' initializer as the value, so the value can go into Java source as it is.
        Map<String, String[]> table = new LinkedHashMap<>();   // "type name" -> {javaType, value}
        for (String line : Files.readAllLines(appRTxt)) {
            String[] f = line.trim().split(" ", 4);
            if (f.length == 4) table.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        for (Map.Entry<String, Set<String>> e : libraryR.entrySet()) {
            // A null set, from an AAR with res but no R.txt, takes every symbol of the merged
            // table.
            Collection<String> symbols = e.getValue() == null ? table.keySet() : e.getValue();
            // The TreeMap orders the nested classes by type name; fields keep the order of the
            // library's R.txt.
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String sym : symbols) {
                String[] v = table.get(sym);
                if (v == null) continue;   // dropped from the merged table: no field
                String[] tn = sym.split(" ");
                // Example: 'id foo' with {int, 0x7f0a0001} appends 'public static final int foo =
                // 0x7f0a0001;' to the nested class id.
                byType.computeIfAbsent(tn[0], k -> new StringBuilder())
                      .append("    public static final ").append(v[0]).append(' ').append(tn[1]).append(" = ")
                      .append(v[1]).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* generated by build/AndroidPrep.java from R.txt */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n");
            byType.forEach((type, body) -> src.append("  public static final class ").append(type).append(" {\n")
                    .append(body).append("  }\n"));
            src.append("}\n");
            // Package a.b is written to gen/a/b/R.java.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }

    // ---- 5. Robolectric --------------------------------------------------------------------
    static void writeTestConfig(String appPackage) throws IOException {
        // Robolectric looks up this resource path on the test class path.
        Path f = p("testConfigDir").resolve("com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Properties props = new Properties();
        // Absolute paths, so the values hold whatever the working directory of the test run is.
        props.setProperty("android_merged_manifest", p("manifest").toAbsolutePath().toString());
        props.setProperty("android_resource_apk", p("apk").toAbsolutePath().toString());
        props.setProperty("android_custom_package", appPackage);
        // The assets entry is set only when the app has its own assets directory.
        if (Files.isDirectory(p("assets"))) props.setProperty("android_merged_assets", p("assets").toAbsolutePath().toString());
        try (Writer w = Files.newBufferedWriter(f)) { props.store(w, "generated by build/AndroidPrep.java"); }
    }

    // ---- helpers ---------------------------------------------------------------------------
    static boolean hasFiles(Path dir) throws IOException {
        // Returns true at the first regular file found; the walk stops there.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts every entry before its parent directory, so each directory
            // is already empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static void run(ProcessBuilder pb) throws Exception {
        // stderr is merged into stdout and the whole output is read before waitFor, so the child
        // cannot block on a full pipe; the output is shown only when the command fails.
        pb.redirectErrorStream(true);
        Process proc = pb.start();
        String out = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = proc.waitFor();
        if (rc != 0) {
            System.out.println(out);
            throw new RuntimeException("command failed (" + rc + "): " + String.join(" ", pb.command()));
        }
    }
}
