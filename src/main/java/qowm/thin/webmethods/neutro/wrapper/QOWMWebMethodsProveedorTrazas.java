package qowm.thin.webmethods.neutro.wrapper;

import qowm.bpmapi.utils.QOWMLogProviderInt;

/**
 * Description: Sirve como proveedor de los logs que lanza la capa de acceso al<br>
 *              motor de WebMethods<br>
 */
public abstract class QOWMWebMethodsProveedorTrazas implements QOWMLogProviderInt {

}
