// Stand-in for Forge's OnlyIn (net.minecraftforge.api.distmarker); this host is a client, so nothing is stripped.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
