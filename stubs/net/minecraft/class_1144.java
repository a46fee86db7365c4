package net.minecraft;

// Stand-in for Minecraft's SoundManager (class_1144): prints each sound it plays.
public class class_1144 {
    public void method_4873(class_1109 sound) {
        System.out.println("sound " + sound.sound());
    }
}
