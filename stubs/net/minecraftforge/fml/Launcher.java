// Stand-in for the game's start: applies the mixins, loads the mod, runs a server and a client.
package net.minecraftforge.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.lenni0451.classtransform.TransformerManager;
import net.lenni0451.classtransform.mixinstranslator.MixinsTranslator;
import net.lenni0451.classtransform.utils.loader.InjectionClassLoader;
import net.lenni0451.classtransform.utils.tree.BasicClassProvider;
import net.minecraft.client.multiplayer.ClientLevel;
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
        JsonObject mixinConfig = new JsonParser().parse(new InputStreamReader(
                Launcher.class.getResourceAsStream("/extendeddaycycle.mixins.json"))).getAsJsonObject();
        // Client mixins are applied along with the common ones; Mixin applies the client list only
        // on a physical client, not on a dedicated server.
        for (String side : List.of("mixins", "client")) {
            for (JsonElement mixin : mixinConfig.getAsJsonArray(side)) {
                transformers.addTransformer(mixinConfig.get("package").getAsString() + "." + mixin.getAsString());
            }
        }
        new InjectionClassLoader(transformers, Launcher.class.getClassLoader(),
                Launcher.class.getProtectionDomain().getCodeSource().getLocation()).executeMain(Launcher.class.getName(), "run", args);
    }

    public static void run(String[] args) throws Exception {
        int ticks = Integer.parseInt(args[0]);
        Path configDir = Files.createDirectories(Path.of(args.length > 1 ? args[1] : ".", "config"));
        Path classes = Path.of(((URLClassLoader) Launcher.class.getClassLoader()).getURLs()[0].toURI());
        for (Path file : Files.walk(classes).filter(file -> file.toString().endsWith(".class")).toList()) {
            Class<?> type = Class.forName(classes.relativize(file).toString().replace(".class", "").replace('/', '.'));
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
                // Each mod's config loads right after that mod's constructor; Forge loads common
                // configs only once every mod has been constructed.
                ModLoadingContext.commonConfig.load(configDir.resolve(type.getAnnotation(Mod.class).value() + "-common.toml"));
            }
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        ServerLevel overworld = new ServerLevel(Level.f_46428_);
        ServerLevel nether = new ServerLevel("minecraft:the_nether");
        ClientLevel client = new ClientLevel(Level.f_46428_);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new Player(overworld)));
        for (int tick = 1; tick <= ticks; tick++) {
            overworld.tickTime();
            nether.tickTime();
            client.tickTime();
            if (tick % 6000 == 0 || tick == ticks) {
                System.out.printf("tick %d, day/game time: server overworld %d/%d, nether %d/%d; client overworld %d/%d%n",
                        tick, overworld.dayTime, overworld.gameTime, nether.dayTime, nether.gameTime, client.dayTime, client.gameTime);
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }
}
