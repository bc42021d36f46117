package qowm.thin.webmethods.neutro.utils;

/**
 * <p>Description: Utilidades para construir las llamadas a los procedimientos almacenados</p>
 */
public class QOWESQLTools {

  /**
   * Builds "{call PAQUETE.PROCEDIMIENTO(?,?,...)}" with one placeholder per parameter.
   */
  public static String buildProcedureCall(String paquete, String procedimiento, int numParametros) {
    StringBuffer llamada = new StringBuffer("{call ").append(paquete).append('.')
        .append(procedimiento).append('(');
    for (int i = 0; i < numParametros; i++) {
      llamada.append(i == 0 ? "?" : ",?");
    }
    return llamada.append(")}").toString();
  }
}
