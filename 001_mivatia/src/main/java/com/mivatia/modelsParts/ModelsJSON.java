/*
 * Holds the description of one model part: its identity, model and texture file names, transform
 * values, body part, transparency and glow. The fields can be filled by a JSON mapper or by the
 * setters. Scale and alpha are boxed Floats and may be null when absent, while glow defaults to
 * false.
 */
package com.mivatia.modelsParts;

public class ModelsJSON {
	private int identifier;
	private String nome;
	private String arqModel;
	private String arqTex;
	private float[] off;
	private float[] rot;
	/**
	 * Null when not provided; unboxing it to float without a check would throw
	 * NullPointerException.
	 */
	private Float scale;
	private String parteCorpo;
	private Float alpha;
	private boolean glow;

	public boolean getGlow() {
		return glow;
	}
	public void setGlow(boolean glow) {
		this.glow = glow;
	}
	public Float getAlpha() {
		return alpha;
	}
	public void setAlpha(Float alpha) {
		this.alpha = alpha;
	}
	public int getIdentifier() {
		return identifier;
	}
	public void setIdentifier(int indentifier){
		this.identifier = indentifier;
	}
	
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getArqModel() {
		return arqModel;
	}
	public void setArqModel(String arqModel) {
		this.arqModel = arqModel;
	}
	public String getArqTex() {
		return arqTex;
	}
	public void setArqTex(String arqTex) {
		this.arqTex = arqTex;
	}
	/**
	 * Returns the stored array itself, so a caller's edits change this object's offset.
	 */
	public float[] getOff() {
		return off;
	}
	public void setOff(float[] off) {
		this.off = off;
	}
	public float[] getRot() {
		return rot;
	}
	public void setRot(float[] rot) {
		this.rot = rot;
	}
	public Float getScale() {
		return scale;
	}
	public void setScale(Float scale) {
		this.scale = scale;
	}
	public String getParteCorpo() {
		return parteCorpo;
	}
	public void setParteCorpo(String parteCorpo) {
		this.parteCorpo = parteCorpo;
	}
	

}
