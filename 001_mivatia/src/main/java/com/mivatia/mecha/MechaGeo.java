package com.mivatia.mecha;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;

/**
 * Caixas, cilindros, esferas e cupulas com sombreamento por normal (cor por face).
 * Helper de client (Tessellator), sem repetir a matematica de sombreamento.
 * Sem estado — tudo funções estáticas.
 */
@SideOnly(Side.CLIENT)
public final class MechaGeo {

	private MechaGeo() {}

	/** Peso de luz por normal local (topo claro, base escura, lados ±x mais escuros que ±z). */
	private static double luz(double nx, double ny, double nz) {
		// Weights the squared normal components. Axis faces get 1.0 on top, 0.45 on the bottom,
		// 0.62 on ±x and 0.80 on ±z, the same factors caixa uses; a diagonal normal blends them.
		double cima = ny > 0 ? ny * ny : ny * ny * 0.45;
		return nx * nx * 0.62 + nz * nz * 0.80 + cima;
	}

	/** Cor da peça multiplicada pelo sombreamento s; alfa<255 = com transparencia. */
	private static void cor(Tessellator t, int c, double s, int alfa) {
		// Caps each channel at 255 in case s is above 1.
		int r = (int) Math.min(255, ((c >> 16) & 0xFF) * s);
		int g = (int) Math.min(255, ((c >> 8) & 0xFF) * s);
		int b = (int) Math.min(255, (c & 0xFF) * s);
		if (alfa >= 255) t.func_78376_a(r, g, b);
		else t.func_78370_a(r, g, b, alfa);
	}

	/** Caixa opaca centrada em (x,y,z), um quad por face. */
	public static void caixa(Tessellator t, double w, double h, double d,
			double x, double y, double z, int c) {
		caixa(t, w, h, d, x, y, z, c, 255);
	}

	/** Caixa centrada; alfa<255 = semitransparente. */
	public static void caixa(Tessellator t, double w, double h, double d,
			double x, double y, double z, int c, int alfa) {
		// Emits four vertices per face, so the Tessellator must already be drawing quads.
		double x0 = x - w / 2, x1 = x + w / 2;
		double y0 = y - h / 2, y1 = y + h / 2;
		double z0 = z - d / 2, z1 = z + d / 2;
		cor(t, c, 1.0, alfa);
		t.func_78377_a(x0, y1, z0); t.func_78377_a(x0, y1, z1); t.func_78377_a(x1, y1, z1); t.func_78377_a(x1, y1, z0); // topo
		cor(t, c, 0.45, alfa);
		t.func_78377_a(x0, y0, z0); t.func_78377_a(x1, y0, z0); t.func_78377_a(x1, y0, z1); t.func_78377_a(x0, y0, z1); // base
		cor(t, c, 0.80, alfa);
		t.func_78377_a(x0, y0, z1); t.func_78377_a(x1, y0, z1); t.func_78377_a(x1, y1, z1); t.func_78377_a(x0, y1, z1); // frente
		t.func_78377_a(x0, y0, z0); t.func_78377_a(x0, y1, z0); t.func_78377_a(x1, y1, z0); t.func_78377_a(x1, y0, z0); // tras
		cor(t, c, 0.62, alfa);
		t.func_78377_a(x1, y0, z0); t.func_78377_a(x1, y1, z0); t.func_78377_a(x1, y1, z1); t.func_78377_a(x1, y0, z1); // +x
		t.func_78377_a(x0, y0, z0); t.func_78377_a(x0, y0, z1); t.func_78377_a(x0, y1, z1); t.func_78377_a(x0, y1, z0); // -x
	}

	/** Cilindro com eixo escolhido por 'eixo' ('x', 'z' ou Y no resto). rTopo ou rBase pode ser 0 (cone). */
	public static void cilindro(Tessellator t, double rTopo, double rBase, double h,
			double x, double y, double z, int lados, int c, char eixo, int alfa) {
		// Each slice is one side quad plus optional cap quads. With lados below 3 the shape does
		// not close.
		for (int i = 0; i < lados; i++) {
			double a0 = 2.0 * Math.PI * i / lados;
			double a1 = 2.0 * Math.PI * (i + 1) / lados;
			double c0 = Math.cos(a0), s0 = Math.sin(a0), c1 = Math.cos(a1), s1 = Math.sin(a1);
			double cm = Math.cos((a0 + a1) / 2), sm = Math.sin((a0 + a1) / 2);

			// The normal at the slice's middle angle lights the whole quad flat.
			cor(t, c, luzEixo(cm, 0, sm, eixo), alfa); // gomos laterais
			v(t, eixo, x, y, z, rBase * c0, -h / 2, rBase * s0);
			v(t, eixo, x, y, z, rTopo * c0, h / 2, rTopo * s0);
			v(t, eixo, x, y, z, rTopo * c1, h / 2, rTopo * s1);
			v(t, eixo, x, y, z, rBase * c1, -h / 2, rBase * s1);

			if (rTopo > 0) { // tampa de cima
				cor(t, c, luzEixo(0, 1, 0, eixo), alfa);
				// Caps are triangles sent as quads by repeating the last vertex.
				v(t, eixo, x, y, z, 0, h / 2, 0);
				v(t, eixo, x, y, z, rTopo * c1, h / 2, rTopo * s1);
				v(t, eixo, x, y, z, rTopo * c0, h / 2, rTopo * s0);
				v(t, eixo, x, y, z, rTopo * c0, h / 2, rTopo * s0);
			}
			if (rBase > 0) { // tampa de baixo
				cor(t, c, luzEixo(0, -1, 0, eixo), alfa);
				v(t, eixo, x, y, z, 0, -h / 2, 0);
				v(t, eixo, x, y, z, rBase * c0, -h / 2, rBase * s0);
				v(t, eixo, x, y, z, rBase * c1, -h / 2, rBase * s1);
				v(t, eixo, x, y, z, rBase * c1, -h / 2, rBase * s1);
			}
		}
	}

	/** Luz por normal local, trocando as componentes conforme o eixo do cilindro. */
	private static double luzEixo(double nx, double ny, double nz, char eixo) {
		// This swap must mirror the one in v. For 'x' the local height becomes world x, so ny and
		// nx trade places.
		return eixo == 'x' ? luz(ny, nx, nz) : eixo == 'z' ? luz(nx, nz, ny) : luz(nx, ny, nz);
	}

	/** Vértice de cilindro: a e c = coordenadas no plano do eixo, b = altura ao longo dele. */
	private static void v(Tessellator t, char eixo, double x, double y, double z,
			double a, double b, double c) {
		// Angle 0 points along +x here; parede uses sin and cos the other way round.
		if (eixo == 'x') t.func_78377_a(x + b, y + a, z + c);
		else if (eixo == 'z') t.func_78377_a(x + a, y + c, z + b);
		else t.func_78377_a(x + a, y + b, z + c);
	}

	/** Esfera centrada em (x,y,z), polos no Y; desenha so a faixa de latitude
	 *  [lat0, lat1] (hemisferio = [0, +pi/2]); escalaY estica a altura. */
	public static void esfera(Tessellator t, double r, double x, double y, double z,
			int c, double lat0, double lat1, double escalaY, int alfa) {
		// 7 rings by 14 slices gives 98 quads; use [-pi/2, pi/2] for a full sphere. escalaY moves
		// the vertices only, and lighting uses the unstretched normal.
		int aneis = 7, fatias = 14;
		for (int i = 0; i < aneis; i++) {
			double l0 = lat0 + (lat1 - lat0) * i / aneis;
			double l1 = lat0 + (lat1 - lat0) * (i + 1) / aneis;
			double lm = (l0 + l1) / 2;
			for (int j = 0; j < fatias; j++) {
				double lon0 = 2.0 * Math.PI * j / fatias;
				double lon1 = 2.0 * Math.PI * (j + 1) / fatias;
				double lonM = (lon0 + lon1) / 2;
				cor(t, c, luz(Math.cos(lm) * Math.cos(lonM), Math.sin(lm), Math.cos(lm) * Math.sin(lonM)), alfa);
				t.func_78377_a(x + r * Math.cos(l0) * Math.cos(lon0), y + r * Math.sin(l0) * escalaY, z + r * Math.cos(l0) * Math.sin(lon0));
				t.func_78377_a(x + r * Math.cos(l0) * Math.cos(lon1), y + r * Math.sin(l0) * escalaY, z + r * Math.cos(l0) * Math.sin(lon1));
				t.func_78377_a(x + r * Math.cos(l1) * Math.cos(lon1), y + r * Math.sin(l1) * escalaY, z + r * Math.cos(l1) * Math.sin(lon1));
				t.func_78377_a(x + r * Math.cos(l1) * Math.cos(lon0), y + r * Math.sin(l1) * escalaY, z + r * Math.cos(l1) * Math.sin(lon0));
			}
		}
	}

	/** Aro (anel achatado) no plano XZ: furo rIn, borda rOut, altura h. */
	public static void aro(Tessellator t, double rIn, double rOut, double h,
			double x, double y, double z, int lados, int c) {
		for (int i = 0; i < lados; i++) {
			double a0 = 2.0 * Math.PI * i / lados, a1 = 2.0 * Math.PI * (i + 1) / lados;
			double c0 = Math.cos(a0), s0 = Math.sin(a0), c1 = Math.cos(a1), s1 = Math.sin(a1);
			double cm = Math.cos((a0 + a1) / 2), sm = Math.sin((a0 + a1) / 2);
			// Per slice: top, bottom, outer wall and inner wall. The inner wall is 0.7 times the
			// outer shade.
			cor(t, c, 1.0, 255);  t.func_78377_a(x + rIn * c0, y + h / 2, z + rIn * s0); t.func_78377_a(x + rIn * c1, y + h / 2, z + rIn * s1); t.func_78377_a(x + rOut * c1, y + h / 2, z + rOut * s1); t.func_78377_a(x + rOut * c0, y + h / 2, z + rOut * s0);
			cor(t, c, 0.45, 255); t.func_78377_a(x + rIn * c0, y - h / 2, z + rIn * s0); t.func_78377_a(x + rOut * c0, y - h / 2, z + rOut * s0); t.func_78377_a(x + rOut * c1, y - h / 2, z + rOut * s1); t.func_78377_a(x + rIn * c1, y - h / 2, z + rIn * s1);
			cor(t, c, luz(cm, 0, sm), 255); t.func_78377_a(x + rOut * c0, y - h / 2, z + rOut * s0); t.func_78377_a(x + rOut * c0, y + h / 2, z + rOut * s0); t.func_78377_a(x + rOut * c1, y + h / 2, z + rOut * s1); t.func_78377_a(x + rOut * c1, y - h / 2, z + rOut * s1);
			cor(t, c, luz(cm, 0, sm) * 0.7, 255); t.func_78377_a(x + rIn * c0, y - h / 2, z + rIn * s0); t.func_78377_a(x + rIn * c1, y - h / 2, z + rIn * s1); t.func_78377_a(x + rIn * c1, y + h / 2, z + rIn * s1); t.func_78377_a(x + rIn * c0, y + h / 2, z + rIn * s0);
		}
	}

	/** Casca de cilindro (ou tronco de cone) só na faixa de ângulo [a0, a1] em torno do Y.
	 *  Uma face por gomo, luz plana. */
	public static void parede(Tessellator t, double rTopo, double rBase, double h,
			double x, double y, double z, double a0, double a1, int lados, int c, int alfa) {
		for (int i = 0; i < lados; i++) {
			// Angle 0 points along +z because x uses sin. The range a0..a1 is split evenly into
			// lados faces.
			double b0 = a0 + (a1 - a0) * i / lados;
			double b1 = a0 + (a1 - a0) * (i + 1) / lados;
			// A fixed 0.90 shade gives every slice the same colour whatever its facing.
			cor(t, c, 0.90, alfa);
			t.func_78377_a(x + rBase * Math.sin(b0), y - h / 2, z + rBase * Math.cos(b0));
			t.func_78377_a(x + rTopo * Math.sin(b0), y + h / 2, z + rTopo * Math.cos(b0));
			t.func_78377_a(x + rTopo * Math.sin(b1), y + h / 2, z + rTopo * Math.cos(b1));
			t.func_78377_a(x + rBase * Math.sin(b1), y - h / 2, z + rBase * Math.cos(b1));
		}
	}

	/** Semiesfera (domo) centrada em (x, y, z), voltada para cima (+y). */
	public static void cupula(Tessellator t, double r, double x, double y, double z, int c, int alfa) {
		int aneis = 6, fatias = 16;
		// 6 rings by 16 slices, shaded by the sin of each ring's mid latitude rather than by luz.
		// The shade runs from about 0.78 on the lowest ring to about 1.0 at the top.
		for (int i = 0; i < aneis; i++) {
			double l0 = (Math.PI / 2) * i / aneis, l1 = (Math.PI / 2) * (i + 1) / aneis;
			for (int j = 0; j < fatias; j++) {
				double lon0 = 2.0 * Math.PI * j / fatias, lon1 = 2.0 * Math.PI * (j + 1) / fatias;
				cor(t, c, 0.75 + 0.25 * Math.sin((l0 + l1) / 2), alfa); // topo claro -> aro escuro
				t.func_78377_a(x + r * Math.cos(l0) * Math.cos(lon0), y + r * Math.sin(l0), z + r * Math.cos(l0) * Math.sin(lon0));
				t.func_78377_a(x + r * Math.cos(l0) * Math.cos(lon1), y + r * Math.sin(l0), z + r * Math.cos(l0) * Math.sin(lon1));
				t.func_78377_a(x + r * Math.cos(l1) * Math.cos(lon1), y + r * Math.sin(l1), z + r * Math.cos(l1) * Math.sin(lon1));
				t.func_78377_a(x + r * Math.cos(l1) * Math.cos(lon0), y + r * Math.sin(l1), z + r * Math.cos(l1) * Math.sin(lon0));
			}
		}
	}
}
