/*
 * Plain enum of eleven request type constants with no fields or methods.
 */
package unnamed;

public enum RequestType {
            Z,
              S,
              FR,
              U,
              V,  /* 4 */
              P2P,
              CatM,
              CERTINFO,
              TC,
              PH,
              CF
}
