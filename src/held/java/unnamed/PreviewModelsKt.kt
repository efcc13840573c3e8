/*
 * Builds a Model by passing a DefaultModelBuilder through ModelFactory.configure and then
 * ModelFactory.create, and hands that construction to ModelConfig.Builder as a lambda.
 */
package unnamed

fun createDefaultModel(): Model {
    val builder = DefaultModelBuilder()
    return buildModel(builder)
}

fun buildModel(builder: ModelBuilder.Builder): Model {
    val configuredBuilder = ModelFactory.configure(builder)
    return ModelFactory.create(configuredBuilder)
}

fun createDefaultConfig(): ModelConfig.Builder = ModelConfig.Builder({ createDefaultModel() })
