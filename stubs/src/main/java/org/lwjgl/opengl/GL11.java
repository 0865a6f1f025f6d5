// Stand-in for LWJGL 2's org.lwjgl.opengl.GL11: only the members the mods call.
package org.lwjgl.opengl;

/** OpenGL 1.1: the constants the mods use (their OpenGL values) and calls that do nothing. */
public class GL11 {
    public static final int GL_CURRENT_BIT = 0x1;
    public static final int GL_LINE_BIT = 0x4;
    public static final int GL_LIGHTING_BIT = 0x40;
    public static final int GL_DEPTH_BUFFER_BIT = 0x100;
    public static final int GL_ENABLE_BIT = 0x2000;
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_TEXTURE_BIT = 0x40000;
    public static final int GL_ALL_ATTRIB_BITS = 0xFFFFF;
    public static final int GL_LINES = 0x1;
    public static final int GL_LINE_LOOP = 0x2;
    public static final int GL_TRIANGLE_FAN = 0x6;
    public static final int GL_QUADS = 0x7;
    public static final int GL_ONE = 1;
    public static final int GL_SRC_ALPHA = 0x302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x303;
    public static final int GL_LEQUAL = 0x203;
    public static final int GL_GREATER = 0x204;
    public static final int GL_CW = 0x900;
    public static final int GL_CCW = 0x901;
    public static final int GL_CULL_FACE = 0xB44;
    public static final int GL_LIGHTING = 0xB50;
    public static final int GL_COLOR_MATERIAL = 0xB57;
    public static final int GL_DEPTH_TEST = 0xB71;
    public static final int GL_ALPHA_TEST = 0xBC0;
    public static final int GL_BLEND = 0xBE2;
    public static final int GL_SCISSOR_TEST = 0xC11;
    public static final int GL_TEXTURE_2D = 0xDE1;
    public static final int GL_TEXTURE_HEIGHT = 0x1001;
    public static final int GL_COMPILE = 0x1300;
    public static final int GL_POLYGON_OFFSET_FILL = 0x8037;

    /**
     * Unlike LWJGL 2, none of these calls needs a current OpenGL context. LWJGL throws a
     * RuntimeException when no context is current on the thread; here nothing is checked, sent or
     * changed.
     */
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glPushAttrib(int mask) {}
    public static void glPopAttrib() {}
    public static void glTranslatef(float x, float y, float z) {}
    public static void glTranslated(double x, double y, double z) {}
    public static void glRotatef(float angle, float x, float y, float z) {}
    public static void glRotated(double angle, double x, double y, double z) {}
    public static void glScalef(float x, float y, float z) {}
    public static void glColor4f(float r, float g, float b, float a) {}
    public static void glBlendFunc(int src, int dst) {}
    public static void glDepthMask(boolean flag) {}
    public static void glDepthFunc(int func) {}
    public static void glAlphaFunc(int func, float ref) {}
    public static void glFrontFace(int mode) {}
    public static void glClear(int mask) {}
    public static void glLineWidth(float width) {}
    public static void glPolygonOffset(float factor, float units) {}
    public static void glScissor(int x, int y, int w, int h) {}
    public static void glBegin(int mode) {}
    public static void glEnd() {}
    public static void glVertex2f(float x, float y) {}
    public static void glTexCoord2f(float s, float t) {}
    public static void glNewList(int list, int mode) {}
    public static void glEndList() {}
    public static void glCallList(int list) {}

    public static int glGetTexLevelParameteri(int target, int level, int pname) {
        // Always 0 here, whatever the target, level or parameter. LWJGL queries the bound texture
        // instead, giving for GL_TEXTURE_HEIGHT that mip level's height in texels.
        return 0;
    }
}
