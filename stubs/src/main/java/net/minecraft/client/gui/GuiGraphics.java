// Stand-in for Minecraft's GuiGraphics (net.minecraft.client.gui): draws the GUI on an image with java.awt.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {
    private static final Map<String, BufferedImage> TEXTURES = new HashMap<>();
    private static final int[] COLORS = {0, 0xAA, 0xAA00, 0xAAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    public final List<String> drawnText = new ArrayList<>();
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image) {
        g = image.createGraphics();
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9));
    }

    public void translate(int x, int y) { g.translate(x, y); }

    private Graphics2D g(int argb) {
        // Only the shader colour's alpha is used here; Minecraft's shaders also multiply the red,
        // green and blue by it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, RenderSystem.getShaderColor()[3]));
        g.setColor(new Color(argb, true));
        return g;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280637_(int x, int y, int w, int h, int color) {
        m_280509_(x, y, x + w, y + 1, color);
        m_280509_(x, y + h - 1, x + w, y + h, color);
        m_280509_(x, y + 1, x + 1, y + h - 1, color);
        m_280509_(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
        m_280163_(texture, x, y, u, v, w, h, 256, 256);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        BufferedImage img = TEXTURES.computeIfAbsent("assets/" + texture.toString().replaceFirst(":", "/"), GuiGraphics::load);
        double sx = (double) img.getWidth() / texW, sy = (double) img.getHeight() / texH;
        g(0).drawImage(img, x, y, x + w, y + h, (int) (u * sx), (int) (v * sy), (int) ((u + w) * sx), (int) ((v + h) * sy), null);
    }

    private static BufferedImage load(String path) {
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) return ImageIO.read(in);
        } catch (Exception e) {
            System.err.println("Failed to load texture " + path + ": " + e);
        }
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, (i % 16 < 8) == (i / 16 < 8) ? 0xFFF800F8 : 0xFF000000);
        return img;
    }

    public void m_280488_(Font font, String text, int x, int y, int color) { m_280056_(font, text, x, y, color, true); }

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        drawnText.add(Font.strip(text));
        if (shadow) draw(text, x + 1, y + 1, color, true);
        draw(text, x, y, color, false);
    }

    private void draw(String text, int x, int y, int color, boolean shadow) {
        int c = color;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Only colour codes and r change the colour; style codes such as l or o are skipped
            // with no effect, unlike Minecraft's bold and italic.
            if (ch == '§' && i + 1 < text.length()) {
                int k = "0123456789abcdef".indexOf(Character.toLowerCase(text.charAt(++i)));
                c = k >= 0 ? color & 0xFF000000 | COLORS[k] : text.charAt(i) == 'r' ? color : c;
                continue;
            }
            g(shadow ? c & 0xFF000000 | (c & 0xFCFCFC) >> 2 : c).drawString(String.valueOf(ch), x, y + 7);
            x += Font.width(ch);
        }
    }

    /**
     * Draws a square coloured from the hash of the item id, with up to three initials, where
     * Minecraft renders the item's model.
     */
    public void m_280203_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        String path = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString().replaceFirst(".*:", "");
        StringBuilder label = new StringBuilder();
        for (String part : path.split("_")) if (!part.isEmpty() && label.length() < 3) label.append(part.charAt(0));
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | path.hashCode() & 0x7F7F7F);
        draw(label.toString(), x + 1, y + 4, 0xFFFFFFFF, false);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn; Minecraft also draws the durability bar and the cooldown
        // overlay.
        if (stack.getCount() > 1) {
            String count = String.valueOf(stack.getCount());
            m_280056_(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFF, true);
        }
    }
}
