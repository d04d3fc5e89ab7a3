// Stand-in for the game's start: applies the mod's mixins, loads the mod and runs a server and a client for some ticks.
package net.minecraftforge.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.lenni0451.classtransform.TransformerManager;
import net.lenni0451.classtransform.mixinstranslator.MixinsTranslator;
import net.lenni0451.classtransform.utils.loader.InjectionClassLoader;
import net.lenni0451.classtransform.utils.tree.BasicClassProvider;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Launcher {
    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        TransformerManager transformers = new TransformerManager(new BasicClassProvider());
        transformers.addTransformerPreprocessor(new MixinsTranslator());
        try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/extendeddaycycle.mixins.json"))) {
            JsonObject mixinConfig = new JsonParser().parse(reader).getAsJsonObject();
            for (String side : List.of("mixins", "client")) {
                for (JsonElement mixin : mixinConfig.getAsJsonArray(side)) {
                    transformers.addTransformer(mixinConfig.get("package").getAsString() + "." + mixin.getAsString());
                }
            }
        }
        URL classes = Launcher.class.getProtectionDomain().getCodeSource().getLocation();
        new InjectionClassLoader(transformers, Launcher.class.getClassLoader(), classes)
                .executeMain(Launcher.class.getName(), "run", args);
    }

    public static void run(String[] args) throws Exception {
        int ticks = Integer.parseInt(args[0]);
        Path configDir = Files.createDirectories(Path.of(args.length > 1 ? args[1] : ".", "config"));
        Path classes = Path.of(((URLClassLoader) Launcher.class.getClassLoader()).getURLs()[0].toURI());
        for (Path file : Files.walk(classes).filter(file -> file.toString().endsWith(".class")).toList()) {
            Class<?> type = Class.forName(classes.relativize(file).toString().replace(".class", "").replace('/', '.'));
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
                ModLoadingContext.get().configs.forEach((configType, spec) -> spec.load(configDir.resolve(
                        type.getAnnotation(Mod.class).value() + "-" + configType.name().toLowerCase() + ".toml")));
            }
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer()));
        ServerLevel overworld = new ServerLevel(Level.f_46428_);
        ServerLevel nether = new ServerLevel("minecraft:the_nether");
        ClientLevel client = new ClientLevel(Level.f_46428_);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new Player(overworld)));
        for (int tick = 1; tick <= ticks; tick++) {
            overworld.tickTime();
            nether.tickTime();
            client.tickTime();
            if (tick % Math.max(1, ticks / 4) == 0 || tick == ticks) {
                System.out.printf("tick %d: server overworld day %d game %d, nether day %d game %d; client overworld day %d game %d%n",
                        tick, overworld.m_46468_(), overworld.m_46467_(), nether.m_46468_(), nether.m_46467_(),
                        client.m_46468_(), client.m_46467_());
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }
}
