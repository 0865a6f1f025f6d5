package com.mivatia.command;

/** /revokecosmetico <jogador> <id> - tira um cosmetico liberado do jogador. */
public class CommandRevokeCosmetico extends CommandCosmeticoAcesso {

    public CommandRevokeCosmetico() { super("revokecosmetico", false); }
}
