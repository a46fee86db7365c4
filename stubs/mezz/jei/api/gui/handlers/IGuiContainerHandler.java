package mezz.jei.api.gui.handlers;

import java.util.List;

import net.minecraft.class_465;
import net.minecraft.class_768;

// Stand-in for JEI's IGuiContainerHandler: tells JEI the areas of a container screen that it must keep clear of.
public interface IGuiContainerHandler<T extends class_465<?>> {
    List<class_768> getGuiExtraAreas(T containerScreen);
}
