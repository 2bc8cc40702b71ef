// Stand-in for FML: the system class loader, applying the mod's mixins to the game's and the mod's classes.
package net.neoforged.fml.loading;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class MixinLoader extends ClassLoader {
    private IMixinTransformer transformer;

    public MixinLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        var own = name.startsWith("net.minecraft.") || name.startsWith("princ.");
        var loaded = own ? findLoadedClass(name) : super.loadClass(name, resolve);
        if (loaded != null) {
            return loaded;
        }
        try (var stream = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (transformer == null) {
                boot();
            }
            var bytes = stream != null ? transformer.transformClassBytes(name, name, stream.readAllBytes())
                    : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException | ReflectiveOperationException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private void boot() throws IOException, ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        var toml = new String(getParent().getResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes());
        // Picks config entries out with a regular expression rather than parsing TOML as FML does,
        // so any line of the form config = "name" adds a mixin configuration, commented-out lines
        // and other tables included.
        var config = Pattern.compile("config\\s*=\\s*\"(.+)\"").matcher(toml);
        while (config.find()) {
            Mixins.addConfiguration(config.group(1));
        }
        transformer = ((Service) MixinService.getService()).transformer();
        MixinExtrasBootstrap.init();
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        IMixinTransformer transformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }
        public String getName() { return "MixinLoader"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }
        public URL[] getClassPath() { return new URL[0]; }
        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, getSystemClassLoader()); }
        public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

        /**
         * Ignores transform and reads the untransformed bytes from the system class path, where
         * Mixin's bytecode provider contract asks for transformed bytes when it is true.
         */
        public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws IOException {
            var node = new ClassNode();
            new ClassReader(name).accept(node, readerFlags);
            return node;
        }
    }

    public static class Properties extends HashMap<IPropertyKey, Object> implements IGlobalPropertyService {
        record Key(String name) implements IPropertyKey {}
        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public void setProperty(IPropertyKey key, Object value) { put(key, value); }
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) getOrDefault(key, defaultValue); }
        public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
    }
}
