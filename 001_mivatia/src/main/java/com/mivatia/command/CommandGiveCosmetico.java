package com.mivatia.command;

/** /givecosmetico <jogador> <id> - libera um cosmetico para o jogador. */
public class CommandGiveCosmetico extends CommandCosmeticoAcesso {

    public CommandGiveCosmetico() { super("givecosmetico", true); }
}
