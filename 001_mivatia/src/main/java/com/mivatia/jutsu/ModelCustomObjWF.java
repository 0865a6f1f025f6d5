package com.mivatia.jutsu;

import com.mivatia.mob.ModelCustomObj;

/** Modelo Wavefront estatico: desenha as partes como estao no OBJ, sem animacao. */
public class ModelCustomObjWF extends ModelCustomObj {
}
