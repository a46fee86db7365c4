package mezz.jei.api;

// Stand-in for JEI's JeiPlugin annotation (on Fabric the jei_mod_plugin entrypoint finds the plugin).
public @interface JeiPlugin {
}
