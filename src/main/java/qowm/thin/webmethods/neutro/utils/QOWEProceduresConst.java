/*
 * Holds the call strings for the stored procedures that manage persistence rules. Each one is
 * built by QOWESQLTools.buildProcedureCall from a package name, a procedure name and a parameter
 * count.
 */
package qowm.thin.webmethods.neutro.utils;

/**
 * <p>Description: Listado de procedimientos almacenados utilizados por las reglas de persistencia</p>
 */
public class QOWEProceduresConst {


  /**
   * All four constants are computed when the class is first loaded, so an exception in
   * buildProcedureCall surfaces as an initialization error of this class.
   */
  public static final String BORRAR_REGLA_PERSISTENCIA =
      QOWESQLTools.buildProcedureCall("QOWE.BORRAR_DATOS",
                                      "BORRAR_REGLA_PERSISTENCIA", 3);

  public static final String CREAR_REGLA_PERSISTENCIA =
      QOWESQLTools.buildProcedureCall("QOWE.MODIF_DATOS",
                                      "CREAR_REGLA_PERSISTENCIA", 8);

  public static final String MODIFICAR_REGLA_PERSISTENCIA =
      QOWESQLTools.buildProcedureCall("QOWE.MODIF_DATOS",
                                      "MODIFICAR_REGLA_PERSISTENCIA", 8);

  public static final String RECUPERAR_REGLAS_PERSISTENCIA =
      QOWESQLTools.buildProcedureCall("QOWE.RECUPERAR_DATOS",
                                      "RECUPERAR_REGLAS_PERSISTENCIA", 6);

}
