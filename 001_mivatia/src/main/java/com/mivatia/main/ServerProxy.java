package com.mivatia.main;

/** Stub para rodar no servidor dedicado */
public class ServerProxy {

	// Stub: No dedicado, estes métodos ficam vazios
	public void registerRenders() {}
    /**
     * A dedicated server has no renderers or client menu to register.
     */
    public void registerRenderThings() { }
    public void registrarMenuV() { /* não faz nada */ }
}
