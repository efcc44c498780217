// Stand-in for Minecraft's KeyMapping (host stand-in): a key click counts until consumeClick.
package net.minecraft.client;

public class KeyMapping {

    private final String name;
    private boolean down;
    private int clickCount;

    /**
     * The keyCode and category are ignored here, while Minecraft keeps both for binding.
     */
    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean m_90857_() {
        return down;
    }

    public void m_7249_(boolean down) {
        this.down = down;
    }
}
