// Android build step for Maven, run by gmavenplus at `initialize` in Maven's own JVM.
// 1. Every AAR dependency is unpacked under target/aar/; its classes.jar (merged with libs/*.jar)
//    replaces the .aar on the class path of every later mojo.
// 2. The AARs' resources are rewritten for aapt v1 (Debian's aapt), then linked with src/main/res
//    against framework-res.apk into target/resources.ap_ and the app's R.java.
// 3. Each library package gets an R.java with its own symbols and the final values.
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def props = project.properties
def aapt = props.getProperty('aapt', 'aapt')
def frameworkRes = props.getProperty('android.framework.res', '/usr/share/android-framework-res/framework-res.apk')
def maxRes = props.getProperty('android.max.res.version', '29')
def genR = new File(target, 'generated-sources/r')
def aarRoot = new File(target, 'aar')

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { ZipEntry e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { o -> z.getInputStream(e).withCloseable { o << it } }
        }
    }
}

// One jar from classes.jar and libs/*.jar (emoji2 ships libs/repackaged.jar).
def mergeJars = { List<File> jars, File out ->
    def seen = new HashSet<String>()
    new ZipOutputStream(new FileOutputStream(out)).withCloseable { zo ->
        jars.each { jar ->
            new ZipFile(jar).withCloseable { z ->
                z.entries().each { ZipEntry e ->
                    if (e.isDirectory() || !seen.add(e.name)) return
                    zo.putNextEntry(new ZipEntry(e.name))
                    z.getInputStream(e).withCloseable { zo << it }
                    zo.closeEntry()
                }
            }
        }
    }
}

// aapt v1 can't read some of what aapt2 writes into today's AARs.
def rewriteRes = { File res ->
    def macros = [:]
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
        def t = f.getText('UTF-8')
        (t =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    }
    def ids = new TreeSet<String>()
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        def o = t
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
        t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"\s*\/>/, '<attr name="$1"/>')
        t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
        t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
        t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="android_lStar" format="float"/>')
        t = t.replace('android:lStar=', 'android_lStar=')
        for (int i = 0; i < 5 && t.contains('@macro/'); i++) {
            t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        }
        (t =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { m -> ids << m[1] }
        if (t != o) f.setText(t, 'UTF-8')
    }
    if (!ids.isEmpty()) {
        def values = new File(res, 'values'); values.mkdirs()
        new File(values, 'aapt1_ids.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            ids.collect { "    <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')
    }
}

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'
handler.language = 'java'
handler.addedToClasspath = true

def libs = []   // [package, res dir or null, R.txt]
project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + ':' + it.artifactId }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.isDirectory()) rewriteRes(res)
        def jars = [new File(dir, 'classes.jar')]
        def libsDir = new File(dir, 'libs')
        if (libsDir.isDirectory()) jars += libsDir.listFiles().findAll { it.name.endsWith('.jar') }.sort()
        if (!jars[0].exists()) jars = jars.drop(1)
        mergeJars(jars, new File(dir, 'merged.jar'))
        stamp.text = a.file.path
    }
    a.file = new File(dir, 'merged.jar')
    a.artifactHandler = handler
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? ((manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }) : null
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (pkg && (res.isDirectory() || (rtxt.exists() && rtxt.length() > 0))) libs << [pkg, res.isDirectory() ? res : null, rtxt]
}

// Link the resources.
genR.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--max-res-version', maxRes, '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', frameworkRes,
           '-J', genR.path, '-F', new File(target, 'resources.ap_').path, '--output-text-symbols', target.path,
           '-S', new File(base, 'src/main/res').path]
libs.each { if (it[1] != null) cmd += ['-S', it[1].path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)

// Library R classes: each library's own symbols, with the final values from target/R.txt.
def finals = [:]
new File(target, 'R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) finals["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
}
def appPkg = (new File(base, 'src/main/AndroidManifest.xml').text =~ /package="([^"]+)"/).with { it.find(); it.group(1) }
libs.collect { it[0] }.unique().findAll { it != appPkg }.each { pkg ->
    def byType = new TreeMap<String, List<String>>()
    libs.findAll { it[0] == pkg }.each { lib ->
        if (!lib[2].exists()) return
        lib[2].eachLine { l ->
            def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
            if (!m.find()) return
            def f = finals["${m.group(2)} ${m.group(3)}"]
            def kind = f ? f[0] : m.group(1)
            def value = f ? f[1] : m.group(4)
            byType.computeIfAbsent(m.group(2)) { [] } << "        public static ${kind} ${m.group(3)} = ${value};".toString()
        }
    }
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, fields ->
        sb << "    public static final class ${type} {\n" << fields.unique().join('\n') << '\n    }\n'
    }
    sb << '}\n'
    def out = new File(genR, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.setText(sb.toString(), 'UTF-8')
}
project.addCompileSourceRoot(genR.path)
