/*
 * Shows a two-tab help screen of frequently asked questions, one tab for fines and one for taxes,
 * each backed by a fixed in-memory list of Question entries. initView wires the back button and
 * both tab buttons, selects the fines tab, shows its list and then sends a show event to
 * analytics. Every tab click follows the same path: it restyles the two buttons, records a
 * fragment name in BaseApplicationContext, builds a new QuestionsFragment from the matching list
 * and tab type, and swaps it into the container through the child fragment manager. The two lists
 * live in fields, so they are built once for each instance of this fragment and reused on every
 * tab switch.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.help

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Question
import org.brirodor.finesNotCommercial.databinding.FragmentHelpBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Implementing KoinComponent lets the class resolve its analytics dependency with inject() instead
 * of taking it through a constructor, which suits a fragment that the framework creates with a
 * no-argument constructor.
 */
class HelpFragment : BaseFragment<FragmentHelpBinding>(), KoinComponent {

    /**
     * inject() resolves lazily, so the first real lookup happens at the end of initView, when
     * sendHelpShow runs. That means a missing Koin definition only fails once the screen is set
     * up, not when the fragment is constructed.
     */
    private val helpAnalytics: HelpAnalytics by inject()
    /**
     * Holds the last fragment passed to showFragment. It is set as soon as the transaction is
     * scheduled, not when the transaction has run, so for a short time it can point to a fragment
     * that is not attached yet.
     */
    private var currentFragment: Fragment? = null

    /**
     * Question ids are strings and are not positions in the list. Answer bodies are HTML markup
     * with line breaks, bold text and links. Links with the org.brirodor.finesnotcommercial
     * scheme are custom-scheme links rather than web addresses, so changing their host part
     * changes where they lead.
     */
    private val mShtrafyQuestions = arrayListOf(
        Question(
            "0",
            "Таблица штрафов 2025",
            ""
        ),
        Question(
            "1",
            "Как происходит проверка",
            "Вводите данные авто и водителя, мы запрашиваем базы ГИБДД и Федерального Казначейства о наличии штрафов. Если штрафы найдены, показываем что, где, когда нарушено и прикладываем фотоматериалы.<br><br>" +
                    "Если в номере СТС или ВУ будет ошибка, мы не найдем ваши штрафы, зато можем найти и показать чужие. Пожалуйста, вводите данные внимательно.<br><br>" +
                    "Какие штрафы мы находим <br> • штрафы ГИБДД (штрафы с камер и штрафы, выписанные сотрудниками ГИБДД), <br> • штрафы АМПП (за неоплаченную парковку), <br> • штрафы МАДИ (за стоянку под запрещающим знаком), <br> • взыскания судебных приставов (за неуплату штрафов ГИБДД).<br>"
        ),
        Question(
            "2",
            "Как происходит оплата",
            "Вы оплачиваете штраф через наше приложение, ваши средства перечисляются на счет ГИБДД в Федеральном Казначействе. Оно сопоставляет ваш штраф с полученной оплатой, штраф отмечается как оплаченный и происходит погашение.<br>Средний срок погашения составляет два рабочих дня.<br>Квитанция об оплате сохраняется в приложении в разделе <a href=\"org.brirodor.finesnotcommercial://open.archive\">\"Оплаченные\"</a>.<br>"
        ),
        Question(
            "3",
            "Штраф не нашелся",
            "Возможные причины:<br><br> • Ошибка в веденных данных. <br>Проверьте, правильно ли введены номер свидетельства о регистрации и водительского удостоверения. Если они введены с ошибкой, ваши штрафы не найдутся<br><br> • Прошло мало времени, нужно подождать.<br>С даты нарушения до даты, когда штраф попадет в базу ГИБДД и будет находиться при проверке, может пройти несколько дней.<br>Если нарушение было менее 5 дней назад, подождите еще 2-3 дня.<br>Если с даты нарушения прошло больше 7 дней, <a href=\"org.brirodor.finesnotcommercial://open.shtrafy.sendquestion\">свяжитесь с нами</a>, мы поможем разобраться.<br>"
        ),
        Question(
            "4",
            "Нет фотографии нарушения",
            " • Если штраф не зафиксирован камерой автоматической фиксации, у него не будет фотографии. Например, когда штраф выписал инспектор.<br>Номер постановления (УИН) у штрафов с камер обычно начинается с 188101. <br><br> • Если вы ввели госномер или регион автомобиля с ошибкой — фотография с нарушением не отобразится. <a href=\"org.brirodor.finesnotcommercial://open.mydocuments\">Удалите</a> авто с неправильным госномером и регионом и введите с правильным.<br><br> • Не все подразделения, выписывающие штрафы автоматически, выгружают фотографии нарушений в базу. Некоторые подразделения начали делать это не так давно. Мы не сможем найти фотографии нарушений в этих случаях.<br><br>"
        ),
        Question(
            "5",
            "Это не мой автомобиль/ВУ",
            "<b>Ошибка в госномере.</b> <br><b>Что происходит</b><br>Это ваши штрафы (мы находим штрафы по номеру свидетельства о регистрации), но мы не можем подгрузить для них фотографии (для этого нужно правильно указать госномер и регион автомобиля).<br><br><b>Что делать</b><br><a href=\"org.brirodor.finesnotcommercial://open.mydocuments\">Удалите</a> автомобиль и добавьте правильные данные.<br><br><b>Ошибка в номере СТС или ВУ.</b><br><b>Что происходит</b><br>Если номера СТС или ВУ введены с ошибкой, вы проверяете чужой автомобиль и водителя.<br><br><b>Что делать</b><br><a href=\"org.brirodor.finesnotcommercial://open.mydocuments\">Удалите</a> ошибочные данные и введите правильные.<br>"
        ),
        Question(
            "6",
            "Пришел штраф на проданный автомобиль",
            "<b>Что происходит</b><br>Если новый собственник не поставил автомобиль на учет в ГИБДД, по базе данных авто все еще принадлежит вам, поэтому и оплату штрафа потребуют с вас. <br><br><b>Что делать</b><br><a href=\"https://xn--90adear.xn--p1ai/check/auto\">Проверьте в базе ГИБДД</a> поставлен ли авто на учет новым владельцем. Если после продажи прошло 10 дней, а автомобиль все еще числится за вами — его нужно снять с учета самостоятельно. Для этого нужно обратиться в ГИБДД с документами о продаже авто. Полученные штрафы можно обжаловать: если со дня постановления прошло меньше 10 дней — в ГИБДД, если больше — в суде. <br><br>Перед походом в ГИБДД, советуем связаться с новым владельцем авто. Попросите его поставить автомобиль на учет и оплатить полученные штрафы.<br>"
        ),
        Question(
            "7",
            "Это не мой штраф (его нет в ГИБДД)",
            "<b>Что происходит</b><br>ГИБДД добавляет в базу не все типы штрафов. Например, учет штрафов за неоплаченную парковку (АМПП), за стоянку под запрещающим знаком (МАДИ) и штрафов судебных приставов (ФССП), ведут другие организации.<br><br><b>Что делать</b><br>Если вы сомневаетесь, что штраф ваш — дождитесь почтового извещения, проверьте штраф по номеру исполнительного производства по <a href=\"http://fssprus.ru/iss/ip\">базе судебных приставов</a>.<br>"
        ),
        Question(
            "8",
            "Это не мой штраф (меня там не было)",
            "<b>Что происходит</b><br> Иногда в штрафе неверно указано место нарушения. Так бывает, когда нарушение фиксирует экипаж ГИБДД или камера фотофиксации другого отделения. Например, нарушение зарегистрировано в поселке А, но экипаж/камера закреплены за городом Б. Тогда и в штрафе придет место нарушения город Б. К сожалению, мы не можем это перепроверить. <br><br><b>Что делать</b><br>Если вы сомневаетесь, что штраф ваш — дождитесь почтового извещения,  оно приходит в течение недели после даты постановления. <br>"
        ),
        Question(
            "9",
            "Это не мой штраф (в этот день не садился за руль)",
            "<b>Что происходит</b><br>В информации о штрафе указана дата постановления – это дата, когда вынесено постановление о назначении штрафа за нарушение. Само нарушение могло произойти раньше, обычно на 1-2 дня, но иногда до 20 дней. Так случается, если сотрудники госорганов не успевают оформлять постановления достаточно быстро.<br><br><b>Что делать</b><br>Если вы не уверены, что штраф ваш — дождитесь почтового извещения, оно приходит в течение недели после даты постановления.<br>"
        ),
        Question(
            "10",
            "Штраф оплачен, но отображается как неоплаченный",
            "<b>Так может произойти по двум причинам:</b><br> • Платеж все еще обрабатывается в ГИБДД и Федеральном казначействе. Если вы оплатили штрафы через наш сервис, то  их погашение займет 2-3 рабочих дня. Погашение штрафов через другие сервисы может занять неделю. <br> • Вы оплатили штраф не полностью. Например, погасили штраф со скидкой, когда она уже истекла. <br><br><b>Что делать</b> <br> • Если вы оплатили штраф через наш сервис, напишите в <a href=\"org.brirodor.finesnotcommercial://open.shtrafy.sendquestion\">службу поддержки</a>. Мы ответим в течение 30 минут и решим проблему. <br> • Если вы оплатили штраф через другой сервис, напишите в поддержку этого сервиса и попросите разобраться. <br>"
        ),
    )

    /**
     * Same structure as the fines list, but aimed at the taxes tab. The ids jump from 2 to 4, so
     * the entry with id 4 sits at index 3 and the last entry, id 9, sits at index 8. Code must
     * look entries up by id, not by position. Answers again mix web links with custom-scheme links
     * that target tax screens.
     */
    private val mNalogyQuestions = arrayListOf(
        Question(
            "0",
            "Как происходит проверка",
            "Информация о налоговых задолженностях передается налоговой службой в Федеральное Казначейство.  <br><br>Мы получаем данные о налогах из базы Федерального Казначейства.<br>"
        ),
        Question(
            "1",
            "Как происходит оплата",
            " • Вы оплачиваете налоги банковской картой и получаете квитанцию об оплате с отметкой банка.<br> • Мы перечисляем оплату на счет налоговой в Федеральном Казначействе.  <br> • Казначейство соотносит платёж с налогом, погашает его и передает информацию о погашении в Налоговую службу.<br>"
        ),
        Question(
            "2",
            "Когда нужно оплачивать налоги",
            "Ежегодно в августе начисляется налог за владение имуществом в течение предыдущего года.  <br><br>В сентябре-октябре налоговая рассылает извещения с квитанцией на оплату по месту регистрации собственника имущества.<br><br>Налог необходимо оплатить не позднее 2 декабря.<br><br>Если налог не был оплачен вовремя, за каждый день просрочки начисляется пеня.<br><br>В случае длительной неуплаты (год и более), налоговая служба передаст дело судебным приставам для принудительного взыскания задолженности.<br>"
        ),
        Question(
            "4",
            "Сумма налога, налоговые льготы, налоговый вычет",
            "Мы не начисляем налоги, а только отображаем текущую задолженность по имущественным налогам из базы Федерального Казначейства РФ.  Если у вас возникли вопросы о начислении налога или вы с чем-то не согласны, пожалуйста, обратитесь в ваше <a href=\"https://service.nalog.ru/addrno.do\">подразделение налоговой службы</a>.<br>"
        ),
        Question(
            "5",
            "Налоги на доходы физических лиц (НДФЛ)",
            "У нас можно оплатить только имущественные налоги: транспортный, земельный, налог на имущество.<br>Инструкция по оплате налогов на доходы (от продажи имущества, сдачи имущества в аренду) <a href=\"https://www.nalog.ru/rn77/taxation/taxes/ndfl/\">на сайте ФНС</a>.<br>"
        ),
        Question(
            "6",
            "Отображается налог, который уже был оплачен",
            "<b>Что происходит</b><br>Возможно, налоговая служба еще не зачла платеж: казначейство должно соотнести платёж с налогом, погасить его и передать информацию о погашении в налоговую службу. Весь процесс в среднем занимает 2 недели.<br><br><b>Что делать</b><br> • Если с момента оплаты прошло менее 2 недель, подождите еще немного,<br> • Если прошло более 2 недель и  налог оплачен через наш  сайт или приложение - <a href=\"org.brirodor.finesnotcommercial://open.nalog.sendquestion\">напишите нам</a>, мы разберемся и поможем,<br> • Прошло более 2 недель и налог оплачен через сторонний сервис - обратитесь в организацию, через которую происходила оплата. Их контакты должны быть указаны в квитанции об оплате или платежном поручении.<br>"
        ),
        Question(
            "7",
            "Я не получил квитанцию для оплаты налога",
            "<b>Что происходит</b><br>Налоговая отправляет извещения о начислении налога и квитанцию для оплаты в августе-сентябре по месту регистрации собственника. Извещение не придет, если: <br> • вы зарегистрировались на сайте налоговой - в этом случае извещение придет в личный кабинет,<br> • вы не владели имуществом в прошлом году,<br> • вы освобождены от уплаты налогов. <br><br>Важно: Мы не можем отправить извещение повторно - это делает только налоговая служба.  <br><br><b>Что делать</b><br> • Если вы зарегистрировались на сайте ФНС - проверьте личный кабинет, <br> • Если вы не регистрировались на сайте ФНС и до середины ноября этого года не получите извещение - обратитесь в отделение ФНС по месту регистрации.<br><br>Вы сможете найти и оплатить налог по ИНН после <b>2-го  декабря</b>. Введите <a href=\"org.brirodor.finesnotcommercial://open.nalog.checkinn\">свой ИНН и почту</a>, мы пришлем уведомление о налоге, как только он найдется - если оплатить налог сразу, пени будут минимальными.<br>"
        ),
        Question(
            "8",
            "Нужна квитанция об оплате налога",
            "Если вы оплачивали налог через нас, но квитанция об оплате потерялась или не пришла на почту - <a href=\"org.brirodor.finesnotcommercial://open.nalog.sendquestion\">напишите нам</a>. Укажите ИНН, по которому был оплачен налог, так мы сможем помочь быстрее.<br>"
        ),
        Question(
            "9",
            "Налог не нашелся, но я знаю, что он есть",
            "<b>Что происходит</b><br>Налог не найдется, если:<br> • база налоговой временно недоступна и не отвечает на наши запросы, <br> • вы ищете налог на доходы (НДФЛ): с продажи или аренды квартиры, налоги ИП и т.д. - мы получаем информацию только по имущественным налогам.<br><br><b>Что делать</b><br> • проверьте налог еще раз через несколько часов - возможно база налоговой станет доступна, <br> • обратитесь в ваше подразделение налоговой.<br>"
        ),
    )

    /**
     * Order matters here. The name stored first is HelpFragment, but setFinesTabActive overwrites
     * it with the QuestionsFragment name right away, so once this method returns,
     * BaseApplicationContext holds the QuestionsFragment name. Any code that must see the
     * HelpFragment name has to read it before the tab is selected.
     */
    override fun initView() {
        BaseApplicationContext.setCurrentFragment(HelpFragment::class.java.simpleName)

        // The back arrow in the action bar calls handleOnBackPressed with the host activity, so
        // this screen's back handling goes through the base class rather than through the child
        // back stack.
        binding.actionBar.setOnBackClickListener {
            handleOnBackPressed(activity)
        }
        // The listeners are attached before the default tab is chosen. The tab styling is applied
        // before the first list fragment is committed, so the buttons and the content start out in
        // agreement.
        initBar()
        setFinesTabActive()
        showFinesFragment()
        // The show event fires once per initView call and only after the default content has been
        // scheduled. It is separate from the taxes event, which fires on each taxes selection.
        helpAnalytics.sendHelpShow()
    }

    /**
     * Neither listener checks which tab is already active. Tapping the active tab again restyles
     * the same way and replaces the shown list with a brand-new QuestionsFragment, so any scroll
     * or expansion state in that list is lost.
     */
    private fun initBar() {
        binding.actionBarHelp.btnFines.setOnClickListener {
            setFinesTabActive()
            showFinesFragment()
        }
        // Each tap on the taxes button sends the taxes analytics event through setTaxesTabActive,
        // including repeated taps while the taxes tab is already showing.
        binding.actionBarHelp.btnTaxes.setOnClickListener {
            setTaxesTabActive()
            showTaxesFragment()
        }
    }

    /**
     * The active button gets the main_background text colour and isSelected = true. The inactive
     * one gets title_text and isSelected = false. The two calls must stay paired for each button,
     * otherwise the text colour and the selected state can disagree.
     */
    private fun setFinesTabActive() {
        binding.actionBarHelp.apply {
            btnFines.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_background))
            btnFines.isSelected = true

            btnTaxes.isSelected = false
            btnTaxes.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_text))
        }
        // Both tab setters store the same QuestionsFragment name, so the value in
        // BaseApplicationContext shows that a question list is on screen but does not say whether
        // it holds fines or taxes.
        BaseApplicationContext.setCurrentFragment(QuestionsFragment::class.java.simpleName)
    }

    /**
     * Mirrors setFinesTabActive with the roles of the two buttons swapped, plus one analytics
     * call.
     */
    private fun setTaxesTabActive() {
        binding.actionBarHelp.apply {
            // This call sits inside the apply block but does not touch the binding. It runs before
            // the buttons are restyled, so the event is sent even if the restyling below were to
            // throw.
            helpAnalytics.sendHelpShowTaxes()
            btnTaxes.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_background))
            btnTaxes.isSelected = true

            btnFines.isSelected = false
            btnFines.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_text))
        }
        BaseApplicationContext.setCurrentFragment(QuestionsFragment::class.java.simpleName)
    }

    /**
     * Passes the shared fines list field together with the SHTRAFY type. The same list object is
     * handed over on every fines selection, and the fragment itself is rebuilt each time.
     */
    private fun showFinesFragment() {
        val fragmentShtrafy: Fragment = QuestionsFragment.newInstance(
            mShtrafyQuestions, QuestionsFragment.Companion.TYPE.SHTRAFY
        )
        showFragment(fragmentShtrafy)
    }

    /**
     * replace removes whatever fragment currently sits in fragmentContainer and adds the new one.
     * commit() schedules the change rather than running it right away, and it throws if called
     * after the fragment's state has been saved. No addToBackStack call is made, so switching tabs
     * adds nothing to the child back stack, and the back arrow is handled by handleOnBackPressed
     * instead.
     */
    override fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
        // Updated right after commit() and not in a callback, so it reflects the requested
        // fragment even while the transaction is still pending.
        this.currentFragment = fragment
    }

    /**
     * Same steps as showFinesFragment, but with the taxes list and the NALOGY type. The type given
     * to newInstance is the only value, besides the list itself, that separates the two tabs'
     * fragments.
     */
    private fun showTaxesFragment() {
        val fragmentNalogy: Fragment = QuestionsFragment.newInstance(
            mNalogyQuestions, QuestionsFragment.Companion.TYPE.NALOGY
        )
        showFragment(fragmentNalogy)
    }
}
