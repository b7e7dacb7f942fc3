// Build step (run by exec-maven-plugin at generate-sources): Maven puts no AAR on a class path, so this
// copies each AAR's classes.jar (and libs/*.jar) into the class output folder, gathers the AARs' res/
// folders and links them with the app's resources through Debian's aapt, which writes R and the resource
// package that Robolectric loads (com/android/tools/test_config.properties).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
    // Packages whose R the project ships itself, with fixed ids (res/values/public.xml).
    static final Set<String> OWN_R = Set.of("androidx.cardview", "androidx.recyclerview");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]), list = Paths.get(args[2]);
        Path aars = target.resolve("aars"), gen = target.resolve("generated-sources/r");
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        List<String> lines = new ArrayList<>(Files.readAllLines(list));
        for (int i = 3; i < args.length; i++) lines.add("   extra:" + Paths.get(args[i]).getFileName() + ":aar:0:compile:" + args[i]);
        // aapt gives the first -S the precedence: keep the pom's order (a library before those it builds on)
        String pom = Files.readString(base.resolve("pom.xml"));
        lines.sort(Comparator.comparingInt(l -> {
            Matcher a = Pattern.compile(":([^:]+):aar:").matcher(l);
            return a.find() ? pom.indexOf("<artifactId>" + a.group(1) + "</artifactId>") : -1;
        }));
        for (String line : lines) {
            Matcher m = Pattern.compile("^\\s+([^:\\s]+):([^:]+):aar:([^:]+):(\\w+):(/\\S+\\.aar)").matcher(line);
            if (!m.find()) continue;
            Path dir = aars.resolve(m.group(1) + "-" + m.group(2));
            if (Files.exists(dir)) try (var old = Files.walk(dir)) { old.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
            unzip(Paths.get(m.group(5)), dir);
            Path classes = target.resolve(m.group(4).equals("test") ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs")))
                try (DirectoryStream<Path> s = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { s.forEach(jars::add); }
            for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classes);
            if (Files.isDirectory(dir.resolve("res"))) {
                fixRes(dir.resolve("res"));
                resDirs.add(dir.resolve("res").toString());
            }
            Path rTxt = dir.resolve("R.txt");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (Files.exists(rTxt) && Files.size(rTxt) > 0 && !OWN_R.contains(pkg)) packages.add(pkg);
        }
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_merged_resources=" + base.resolve("src/main/res") + "\n"
                + "android_custom_package=com.norvetor.pressurecooker\n");
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    // What aapt v1 rejects in newer libraries' resources.
    static void fixRes(Path res) throws IOException {
        try (var files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(f), t = s;
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    t = t.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]+\"", "$1")
                            .replaceAll("<attr format=\"[^\"]+\" (name=\"android:)", "<attr $1");
                } else {
                    t = t.replace("\"@id/", "\"@+id/");
                }
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }
}
